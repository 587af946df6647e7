/*
 * Shows the stored balance and lets the user top it up with Alipay or WeChat Pay. A confirm click
 * sends the amount and chosen pay type to the recharge endpoint. The returned amount and order
 * number then go to a second request for that provider, whose reply starts the provider's payment.
 * Alipay's result comes back through the handler, which shows a toast for the status and closes
 * the screen on success. The WeChat path ends in WXPay.pay, and a "pay_finish" string received by
 * onEvent also closes the screen.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.RechargeBean;
import com.example.smallponyshop.bean.WeChatBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.pay.AlipayUtil;
import com.example.smallponyshop.pay.PayResult;
import com.example.smallponyshop.pay.WXPay;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBalanceActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.ck_alipay)
    CheckBox ckAlipay;
    @BindView(R.id.line_alipay)
    LinearLayout lineAlipay;
    @BindView(R.id.ck_weChat)
    CheckBox ckWeChat;
    @BindView(R.id.line_weChat)
    LinearLayout lineWeChat;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * "1" selects Alipay and "2" selects WeChat. It starts as "1" to match the Alipay box checked
     * in initView, and row clicks keep this field and both boxes in step.
     */
    private String pay_type = "1";

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("我的余额");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ckAlipay.setChecked(true);
        // The balance comes from SPUtils under "money" with an empty default, so with nothing
        // saved only the currency sign shows.
        tvBalance.setText("¥" + SPUtils.get(mContext, "money", ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 创建 options menu
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the menu_web menu; onPrepareOptionsMenu then renames its item_preservation entry.
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * 菜单显示前调用
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem menuItem = menu.findItem(R.id.item_preservation);
        // The title is set again each time the menu is prepared.
        menuItem.setTitle("充值记录");
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 处理选项菜单的点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 通过item的id来判断点击了哪个选项
        switch (item.getItemId()) {
            case R.id.item_preservation:
                startActivity(new Intent(mContext, RechargeRecordActivity.class));
                break;
        }
        // Returns true for any item, so no selection is passed on to the superclass.
        return true;
    }

    @OnClick({R.id.line_alipay, R.id.line_weChat, R.id.tv_sure})
    public void onViewClicked(View view) {
        // The two rows act like radio buttons: tapping a row sets pay_type, checks its own box and
        // unchecks the other.
        switch (view.getId()) {
            case R.id.line_alipay:
                pay_type = "1";
                ckAlipay.setChecked(true);
                ckWeChat.setChecked(false);
                break;
            case R.id.line_weChat:
                pay_type = "2";
                ckAlipay.setChecked(false);
                ckWeChat.setChecked(true);
                break;
            case R.id.tv_sure:
                // Only an amount that is empty after trimming is rejected here; otherwise the
                // trimmed text is sent as pay_money.
                if (etMoney.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(mContext, "请输入充值金额");
                    return;
                }
                http(etMoney.getText().toString().trim());
                break;
        }
    }

    /**
     * Sends pay_money and pay_type, then feeds the reply's amount and order number to the provider
     * request. For example, tapping the WeChat row and confirming with "50" sends pay_type "2", so
     * onSuccess calls httpWchet with the server's amount and order number.
     */
    private void http(String money) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_money", money);
        map.put("pay_type", pay_type);
        addSubscribe(create(ApiService.class).recharge(map), new BaseObserver<RechargeBean>(this) {
            @Override
            protected void onSuccess(RechargeBean bean, String desc) {
                // The pay type sent with the request picks the provider, even if the user has
                // tapped the other row since.
                if (map.get("pay_type").equals("1")) {
                    httpAlipay(bean.getPay_money(), bean.getOrder_sn());
                } else if (map.get("pay_type").equals("2")) {
                    httpWchet(bean.getPay_money(), bean.getOrder_sn());
                }
            }

            @Override
            protected void onFail(int code, String desc) {
                ToastUtils.showToast(mContext, desc);
            }
        });
    }

    private void httpWchet(String total_amount, String order_sn) {
        // Requests WeChat pay parameters for the order; the bean's timestamp is passed to
        // WXPay.pay as a string.
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", total_amount);
        map.put("order_sn", order_sn);
        addSubscribe(create(ApiService.class).wxPay(map), new BaseObserver<WeChatBean>(this) {
            @Override
            protected void onSuccess(WeChatBean weChatBean, String desc) {
                WXPay.pay(mContext, weChatBean.getAppid(), weChatBean.getPartnerid(), weChatBean.getPrepayid(), weChatBean.getNoncestr(),
                        String.valueOf(weChatBean.getTimestamp()), weChatBean.getPackageX(), weChatBean.getSign());
            }

            @Override
            protected void onFail(int code, String desc) {

            }
        });
    }

    private void httpAlipay(String total_amount, String order_sn) {
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", total_amount);
        map.put("order_sn", order_sn);
        // Asks the server for the Alipay order string and passes it to AlipayUtil.payV2 together
        // with this activity's handler, which receives the outcome as a message.
        addSubscribe(create(ApiService.class).alipay(map), new BaseObserver<String>(this) {
            @Override
            protected void onSuccess(String orderInfo, String desc) {
                AlipayUtil.payV2(MyBalanceActivity.this, orderInfo, handler);
            }

            @Override
            protected void onFail(int code, String desc) {

            }
        });
    }

    /**
     * Created with the activity on the main thread, so its messages run there and can touch views.
     * The message object is wrapped in PayResult, and only SDK_PAY_FLAG messages lead to a toast.
     * Status "9000" counts as finished and closes the screen, "6001" counts as cancelled, and any
     * other status counts as an error.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            super.handleMessage(msg);
            if (msg.what == AlipayUtil.SDK_PAY_FLAG) {
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.pay_finish));
                    finish();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.pay_cancel));
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.pay_error));
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("pay_finish")) {
            finish();
        }
    }

}
