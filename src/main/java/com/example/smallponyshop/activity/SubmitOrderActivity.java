/*
 * Shows the order confirmation screen, submits the order and starts its payment. initData reads
 * the purchase type and goods from the intent, then requests the order preview, the delivery
 * options and the address list, and those responses arrive in no fixed order. The address,
 * delivery and coupon choices write to shared fields (address_id, ps_id, coupon_id, pay_type) that
 * httPrice and httSubmit read when they build their request maps. Submitting needs an address and
 * a delivery choice, then branches on pay_type to Alipay, WeChat or a balance password dialog.
 * Payment results come back through the Alipay handler, EventBus string tags or the dialog
 * callbacks, and may close the screen.
 */
package com.example.smallponyshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.SubmitOrderListAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.AddressListBean;
import com.example.smallponyshop.bean.CalculatePriceBean;
import com.example.smallponyshop.bean.ConfirmOrderBean;
import com.example.smallponyshop.bean.MyCouponBean;
import com.example.smallponyshop.bean.PeisongPriceBean;
import com.example.smallponyshop.bean.SubmitOrderBean;
import com.example.smallponyshop.bean.WeChatBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.interfaces.DialogClick;
import com.example.smallponyshop.manager.AppManager;
import com.example.smallponyshop.pay.AlipayUtil;
import com.example.smallponyshop.pay.PayResult;
import com.example.smallponyshop.pay.WXPay;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.EventBusHelper;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.example.smallponyshop.view.RecyclerSpacingItemDecoration;
import com.example.smallponyshop.view.paspay.PayPassDialog;
import com.example.smallponyshop.view.paspay.PayPassView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrderActivity extends BaseActivity implements DialogClick {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.tv_amount_price)
    TextView tvAmountPrice;
    @BindView(R.id.tv_goods_data)
    TextView tvGoodsData;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.tv_service_commitment)
    TextView tvServiceCommitment;
    @BindView(R.id.ll_service_commitment)
    LinearLayout llServiceCommitment;
    @BindView(R.id.ll_beizhu)
    LinearLayout llBeizhu;
    @BindView(R.id.tv_beizhu)
    EditText tvBeizhu;
    @BindView(R.id.tv_distribution_mode)
    TextView tvDistributionMode;
    @BindView(R.id.ck_alipay)
    CheckBox ckAlipay;
    @BindView(R.id.line_alipay)
    LinearLayout lineAlipay;
    @BindView(R.id.ck_weChat)
    CheckBox ckWeChat;
    @BindView(R.id.line_weChat)
    LinearLayout lineWeChat;
    @BindView(R.id.ck_balance)
    CheckBox ckBalance;
    @BindView(R.id.line_balance)
    LinearLayout lineBalance;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_distribution_mode)
    LinearLayout llDistributionMode;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_eight)
    TextView tvEight;
    @BindView(R.id.tv_ps_type)
    TextView tvPsType;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.ll_select_coupon)
    LinearLayout llSelectCoupon;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.select_coupon_tv)
    TextView selectCouponTv;
    @BindView(R.id.tv_line)
    View tvLine;

    /**
     * Backing list shared with submitOrderListAdapter, which initView creates over this same list
     * object; only httpData's success fills it, so addAll plus notifyDataSetChanged is enough to
     * refresh the rows.
     */
    private List<ConfirmOrderBean.CartdataBean> mList = new ArrayList<>();
    private SubmitOrderListAdapter submitOrderListAdapter;

    private String address_id = "";//收货地址id
    private String coupon_id = "";//优惠券id
    /**
     * Sent with the submit request; it stays "0" unless the intent type is "2", in which case
     * initData sets it to "2".
     */
    private String prom_type = "0";
    private String goods_id = "";//商品id
    private String goods_num = "";//商品数量
    private String attr_id = "";//商品规格属性
    /**
     * "cart" for type "0" and "buy_now" for types "9" and "2"; any other type leaves it null, and
     * it is sent as is to both httPrice and httSubmit.
     */
    private String action;
    private String type = "";//0购物车 9 立即购买 
    /**
     * Payment codes used throughout: "0" balance, "1" Alipay, "2" WeChat. The default "1" matches
     * ckAlipay being checked in initView.
     */
    private String pay_type = "1";//默认支付宝支付
    private OptionsPickerView pvOptions;
    /**
     * Picker labels kept index-aligned with psList, so the index the picker returns is used to
     * read both lists.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private List<PeisongPriceBean> psList = new ArrayList<>();
    /**
     * Kept from the preview response for the coupon check in onActivityResult; it is null until
     * httpData succeeds.
     */
    private ConfirmOrderBean confirmOrderBean;
    private Broccoli mBroccoli;    //骨架屏
    /**
     * Id of the chosen delivery entry from psList; 0 means nothing chosen yet, and the submit
     * button refuses to proceed while it is 0.
     */
    private int ps_id;

    @Override
    public void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The spec_key extra is stored in attr_id and sent back under the same key in every
        // request that carries goods fields.
        goods_id = getIntent().getStringExtra("goods_id");
        goods_num = getIntent().getStringExtra("goods_num");
        attr_id = getIntent().getStringExtra("spec_key");

        type = getIntent().getStringExtra("type");
        // Types "0", "9" and "2" each request the preview; they differ only in action and
        // prom_type. Any other value requests no preview, so the skeleton placeholders are never
        // cleared.
        if (type.equals("0")) {
            //购物车
            httpData(type, goods_id, goods_num, attr_id);
            action = "cart";
        } else if (type.equals("9")) {
            //立即购买
            httpData(type, goods_id, goods_num, attr_id);
            action = "buy_now";
        } else if (type.equals("2")) {
            httpData(type, goods_id, goods_num, attr_id);
            action = "buy_now";
            prom_type = "2";
        }
        // Delivery options and addresses load whatever the type, in parallel with the preview.
        httpPsType();

        httpAddress();

    }

    private void httpAddress() {
        Map<String, String> map = new HashMap<>();
        // Offset 0 with limit 10000 fetches the whole address list in one page, so the default
        // entry can be found locally.
        map.put("offset", "0");
        map.put("limit", "10000");
        addSubscribe(create(ApiService.class).addressList(map), new BaseObserver<List<AddressListBean>>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);

            }

            @Override
            protected void onSuccess(List<AddressListBean> addressListBeans, String msg) {
                if (addressListBeans == null) {
                    return;
                }
                // Scans every address for is_default == 1. If several are marked, the last one
                // wins; if none is, address_id stays "" and submit asks the user to choose an
                // address.
                if (addressListBeans.size() > 0) {
                    for (int i = 0; i < addressListBeans.size(); i++) {
                        if (addressListBeans.get(i).getIs_default() == 1) {
                            address_id = addressListBeans.get(i).getId()+"";
                            nameTv.setVisibility(View.VISIBLE);
                            addressTv.setVisibility(View.VISIBLE);
                            nameTv.setText(addressListBeans.get(i).getName());
                            phoneTv.setText(addressListBeans.get(i).getMobile());
                            // Province, city, district and detail are joined with no separator.
                            addressTv.setText(addressListBeans.get(i).getProvince_id_text() + addressListBeans.get(i).getCity_id_text() + addressListBeans.get(i).getDistrict_id_text() + addressListBeans.get(i).getDetail());
                        }
                    }
                }


            }
        });
    }

    private void httpPsType() {
        addSubscribe(create(ApiService.class).delivery(), new BaseObserver<List<PeisongPriceBean>>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.show(mContext, msg);

            }

            @Override
            protected void onSuccess(List<PeisongPriceBean> bean, String msg) {
                if (bean == null) {
                    return;
                }
                // Appends to psList and then builds one label per entry in the same order, e.g.
                // hour "30" and price "8" give "30   8元". Because only this callback fills both
                // lists, they stay index-aligned.
                psList.addAll(bean);
                for (int i = 0; i < psList.size(); i++) {
                    options1Items.add(psList.get(i).getHour() + "   " + psList.get(i).getPrice() + "元");
                }
            }
        });
    }

    //条件选择器
    private void initOptionsPicker() {
        // A new picker is built on every tap from the current options1Items. If the delivery list
        // has not loaded yet, the picker has no entries.
        pvOptions = new OptionsPickerView(mContext);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, final int option2, int options3) {
                // Shows the chosen label, takes the matching id from psList at the same index, and
                // reprices the order so tvTotalPrice reflects the delivery charge.
                tvPsType.setText(options1Items.get(options1));
                ps_id = psList.get(options1).getId();
                httPrice();
            }
        });
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("配送时间");
        pvOptions.show();
    }

    //获取订单详情
    private void httpData(String type, String goods_id, String goods_num, String attr_id) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);//9、2商品立即购买 0购物车选择的商品购买
        // Goods fields are sent only for direct purchases ("9" and "2"); for the cart type "0" the
        // request carries the type alone.
        if (type.equals("9") || type.equals("2")) {
            map.put("goods_id", goods_id);
            map.put("goods_num", goods_num);
            map.put("spec_key", attr_id);
        }

        addSubscribe(create(ApiService.class).confirmOrder(map), new BaseObserver<ConfirmOrderBean>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            protected void onSuccess(ConfirmOrderBean bean, String msg) {
                if (bean == null) {
                    return;
                }
                if (bean.getCartdata() != null && bean.getCartdata().size() > 0) {
                    if (bean.getCartdata().size() > 0) {
                        mList.addAll(bean.getCartdata());
                        submitOrderListAdapter.notifyDataSetChanged();
                    }
                }
                // Stored even when cartdata is empty, so the coupon check can still compare
                // against total_amount.
                confirmOrderBean = bean;
                goodsNumTv.setText("共计" + bean.getTotal_goods_num() + "件商品");
                // Both labels start from total_amount. httPrice later overwrites only
                // tvTotalPrice, so tvAmountPrice keeps the preview amount.
                tvAmountPrice.setText("¥" + bean.getTotal_amount());
                tvTotalPrice.setText("¥" + bean.getTotal_amount());

                // The empty view is hidden and the placeholders cleared only on success; on
                // failure they stay as shown.
                llEmpty.setVisibility(View.GONE);
                //停止骨架屏
                mBroccoli.clearAllPlaceholders();
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar); //引入toolbar，顶替原来的Actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("确认订单");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //骨架屏
        mBroccoli = new Broccoli();
        // The placeholder ids must exist in activity_submit_order. They cover the preview fields
        // and stay shown until httpData succeeds.
        mBroccoli.setCotor(getResources().getColor(R.color.gray4));
        mBroccoli.addPlaceholders(mContext, R.id.tv_one,R.id.tv_two,R.id.goods_image,R.id.goods_name,R.id.goods_num,R.id.tv_three,R.id.tv_four,
                R.id.tv_five,R.id.tv_six,R.id.tv_seven,R.id.tv_eight);
        mBroccoli.show();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerSpacingItemDecoration(mContext, LinearLayout.VERTICAL, DensityUtils.dp2px(mContext, 1.0F), 12, 12, getResources().getColor(R.color.gray1)));
        // Adapter is bound to mList here, before any request returns, so httpData's success only
        // has to add rows and notify.
        submitOrderListAdapter = new SubmitOrderListAdapter(R.layout.rl_item_order_list1, mList);
        recyclerView.setAdapter(submitOrderListAdapter);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        // Default checked state matches pay_type's initial "1".
        ckAlipay.setChecked(true);

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers this screen on EventBus so onEvent receives payment result tags.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @OnClick({R.id.line_balance, R.id.line_weChat, R.id.line_alipay, R.id.ll_address, R.id.tv_submit_order,R.id.ll_ps_type,R.id.ll_select_coupon})
    public void onViewClicked(View view) {
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            // Each payment row sets pay_type and leaves exactly one of the three boxes checked.
            // Changing the payment type does not call httPrice.
            case R.id.line_balance:
                //余额
                pay_type = "0";
                ckAlipay.setChecked(false);
                ckWeChat.setChecked(false);
                ckBalance.setChecked(true);
                break;
            case R.id.line_weChat:
                //微信
                pay_type = "2";
                ckAlipay.setChecked(false);
                ckWeChat.setChecked(true);
                ckBalance.setChecked(false);

                break;
            case R.id.line_alipay:
                //支付宝
                pay_type = "1";
                ckAlipay.setChecked(true);
                ckWeChat.setChecked(false);
                ckBalance.setChecked(false);

                break;
            case R.id.ll_address:
                //收货地址
                mBundle.putString("tag", "select");
                // Request code 2 is matched in onActivityResult to read the returned address.
                startActivityForResult(AddressListActivity.class, mBundle,2);
                break;
            case R.id.ll_ps_type:
                initOptionsPicker();
                break;
            case R.id.tv_submit_order:
                // Both checks run before the button is disabled, so a refused tap leaves it
                // clickable.
                if(address_id.equals("")){
                    ToastUtils.showToast(mContext,"请选择收货地址");
                    return;
                }
                if(ps_id==0){
                    ToastUtils.showToast(mContext,"请选择配送时间");
                    return;
                }
                // Disabled to block a second submit while the request runs; only httSubmit's
                // onFail re-enables it, so after success it stays disabled.
                tvSubmitOrder.setClickable(false);
                httSubmit(address_id);
                break;
            case R.id.ll_select_coupon:
                mBundle.putString("tag", "select");
                // Request code 3 is matched in onActivityResult to read the returned coupon.
                startActivityForResult(MyCouponActivity.class, mBundle,3);
                break;
        }
    }

    private void httSubmit(String address_id) {
        // The loading dialog opened here is closed in both onFail and onSuccess.
        ProgressDialogUtils.createLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);
        map.put("pay_type", pay_type);
        map.put("action", action);
        if (type.equals("9")||type.equals("2")) {
            map.put("goods_id", goods_id);
            map.put("goods_num", goods_num);
            map.put("spec_key", attr_id);
        }
        // The note is trimmed, so a note of only spaces is sent as "".
        map.put("user_note", tvBeizhu.getText().toString().trim());
        map.put("prom_type", prom_type);
        map.put("coupon_id", coupon_id);
        // ps_id is always above 0 here because onViewClicked refuses to submit while it is 0.
        map.put("delivery_id", ps_id+"");
        addSubscribe(create(ApiService.class).submitOrder(map), new BaseObserver<SubmitOrderBean>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
                tvSubmitOrder.setClickable(true);

            }

            @Override
            protected void onSuccess(SubmitOrderBean bean, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                // Posted before payment starts, so other subscribers learn of the order even if
                // payment is later abandoned; this screen's onEvent ignores this tag.
                EventBusHelper.post("orderSubmit");
                // Chooses the payment path from pay_type as it is at submit time, passing the
                // server's order_amount and order_sn on.
                if (pay_type.equals("1")) {
                    //支付宝
                    httpAlipay(bean.getOrder_amount(), bean.getOrder_sn());
                } else if (pay_type.equals("2")) {
                    //微信
                    httpWchet(bean.getOrder_amount(), bean.getOrder_sn());
                } else if (pay_type.equals("0")) {
                    //余额
                    payDialog(bean.getOrder_amount(), bean.getOrder_sn());
                }

            }
        });
    }
    /**
     * 计算价格
     */
    private void httPrice() {
        // Built from the same shared fields as httSubmit, plus type and without the note and
        // prom_type. It runs after a delivery option is picked and after a coupon is accepted.
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);
        map.put("pay_type", pay_type);
        map.put("action", action);
        map.put("type", type);
        if (type.equals("9")||type.equals("2")) {
            map.put("goods_id", goods_id);
            map.put("goods_num", goods_num);
            map.put("spec_key", attr_id);
        }
        map.put("coupon_id", coupon_id);
        map.put("delivery_id", ps_id+"");
        addSubscribe(create(ApiService.class).calculatePrice(map), new BaseObserver<List<CalculatePriceBean>>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(List<CalculatePriceBean> bean, String msg) {
                // Only the first element's order_amount is shown; an empty list leaves the
                // previous total in place.
                if(bean.size()>0){
                    tvTotalPrice.setText("￥"+bean.get(0).getOrder_amount());
                }

            }
        });
    }
    private void payDialog(final String order_amount, final String order_sn) {
        final PayPassDialog dialog = new PayPassDialog(this);
        // The dialog reports back through this activity's DialogClick.onClick, handled at the end
        // of this class.
        dialog.setDialogClick(this);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {       // 输入已经完成的回调
                // The entered password is sent with the amount and order number straight to
                // httpBalance.
                httpBalance(order_amount, order_sn, passContent);
            }

            @Override
            public void onPayClose() {                           //退出的回调
                // Closing the dialog on a cart order also posts "orderSubmit", shows the cancel
                // message and finishes the screen; for other types it only dismisses the dialog.
                if (type.equals("0")) {
                    EventBusHelper.post("orderSubmit");
                    ToastUtils.showToast(mContext, getResources().getString(R.string.pay_cancel));
                    finish();
                }
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {                         //忘记密码的回调
                goToActivity(PayPasActivity.class);
            }
        });
    }

    private void httpBalance(String order_amount, String order_sn, String passContent) {
        ProgressDialogUtils.createLoadingDialog(this);
        Map<String, String> map = new HashMap<>();
        // Balance payment sends the server's order_amount as total_amount together with the
        // entered password.
        map.put("total_amount", order_amount);
        map.put("order_sn", order_sn);
        map.put("pay_pwd", passContent);
        addSubscribe(create(ApiService.class).balancePay(map), new BaseObserver<String>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(String bean, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, "支付成功");
                // Only success closes the screen; on failure it stays open with the message shown.
                finish();

            }
        });
    }

    private void httpWchet(String order_amount, String order_sn) {
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", order_amount);
        map.put("order_sn", order_sn);
        addSubscribe(create(ApiService.class).wxPay(map), new BaseObserver<WeChatBean>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(WeChatBean bean, String msg) {
                // The timestamp is converted to a string for WXPay.pay. This screen hears the
                // outcome only through the "pay_finish" and "pay_cancel" tags in onEvent.
                WXPay.pay(mContext, bean.getAppid(), bean.getPartnerid(),
                        bean.getPrepayid(), bean.getNoncestr(), String.valueOf(bean.getTimestamp()), bean.getPackageX(), bean.getSign());
            }
        });
    }

    private void httpAlipay(String order_amount, String order_sn) {
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", order_amount);
        map.put("order_sn", order_sn);
        addSubscribe(create(ApiService.class).alipay(map), new BaseObserver<String>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(String bean, String msg) {
                // The response string is handed unchanged to AlipayUtil.payV2, and the result
                // comes back as a Message to handler below.
                AlipayUtil.payV2(SubmitOrderActivity.this, bean, handler);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        // Both "pay_finish" and "pay_cancel" close the screen; every other tag, including
        // "orderSubmit", is ignored.
        if (tag.equals("pay_finish") || tag.equals("pay_cancel")) {
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // msg.obj is cast to a map of result fields, from which PayResult reads resultStatus.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultStatus = payResult.getResultStatus();
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            super.handleMessage(msg);

            // Only what == 0 is handled. Status "9000" and "6001" both close the screen with their
            // messages; any other status leaves it open and shows the error message.
            switch (msg.what) {
                case 0: {
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        ToastUtils.showToast(mContext, getResources().getString(R.string.pay_finish));
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            //用户中途取消
                            ToastUtils.showToast(mContext, getResources().getString(R.string.pay_cancel));
                            finish();

                        } else {
                            // 其他原因,导致支付失败
                            ToastUtils.showToast(mContext, getResources().getString(R.string.pay_error));
                        }

                    }
                }
            }
        }

        ;
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means nothing was chosen, and the current address or coupon is kept.
        if (data != null) {
            if (requestCode == 2) {
                Bundle extras = data.getExtras();
                AddressListBean bean = (AddressListBean) extras.getSerializable("addressBean");
                // A newly picked address replaces the default chosen in httpAddress; no repricing
                // follows.
                address_id = bean.getId()+"";
                nameTv.setVisibility(View.VISIBLE);
                addressTv.setVisibility(View.VISIBLE);
                nameTv.setText(bean.getName());
                phoneTv.setText(bean.getMobile());
                addressTv.setText(bean.getProvince_id_text() + bean.getCity_id_text() + bean.getDistrict_id_text() + bean.getDetail());
            }
            if (requestCode == 3) {
                Bundle extras = data.getExtras();
                MyCouponBean bean = (MyCouponBean) extras.getSerializable("couponBean");
                // The coupon applies only when the original order total from httpData is strictly
                // greater than the coupon's condition. For example, a total of "100.00" with a
                // condition of "100" is refused, while "100.01" is accepted. The repriced total
                // from httPrice is not used for this check, and without a loaded order none applies.
                if(confirmOrderBean != null && Double.parseDouble(confirmOrderBean.getTotal_amount())>Double.parseDouble(bean.getCoupon().getCondition())){
                    // Only an accepted coupon sets coupon_id and triggers repricing. A refused
                    // coupon leaves any earlier accepted coupon_id in place.
                    coupon_id = bean.getCoupon_id()+"";
                    tvCouponMoney.setText("-¥" + bean.getCoupon().getMoney());
                    httPrice();
                }else {
                    ToastUtils.showToast(mContext,"不能使用优惠券");
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppManager.getAppManager().finishActivity();

    }

    @Override
    public void onClick() {
        // Called by PayPassDialog through DialogClick; for cart orders ("0") it shows the cancel
        // message and closes the screen, for other types it does nothing.
        if (type.equals("0")) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.pay_cancel));
            finish();
        }
    }
}
