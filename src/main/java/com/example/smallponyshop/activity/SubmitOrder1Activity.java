/*
 * Runs the order confirmation screen for a group-buy purchase. On startup it requests three things
 * at once: the order summary (confirmOrder), the delivery-time options and the saved addresses. It
 * then lets the user pick an address, a delivery time and a payment method. Submitting calls
 * joinPt, then starts Alipay, WeChat or balance payment with the returned order amount and number.
 * Every successful path that leaves the screen opens ShareActivity when found_id is empty and
 * JoinPTActivity otherwise, so ptSubmitBean must be set by the submit before any payment result
 * arrives.
 */
package com.example.smallponyshop.activity;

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
import com.example.smallponyshop.bean.PTSubmitBean;
import com.example.smallponyshop.bean.PeisongPriceBean;
import com.example.smallponyshop.bean.WeChatBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.interfaces.DialogClick;
import com.example.smallponyshop.pay.AlipayUtil;
import com.example.smallponyshop.pay.PayResult;
import com.example.smallponyshop.pay.WXPay;
import com.example.smallponyshop.utils.DensityUtils;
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

/**
 * 确认订单 拼团购入口
 */
public class SubmitOrder1Activity extends BaseActivity implements DialogClick {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_distribution_mode)
    TextView tvDistributionMode;
    @BindView(R.id.ll_distribution_mode)
    LinearLayout llDistributionMode;
    @BindView(R.id.tv_service_commitment)
    TextView tvServiceCommitment;
    @BindView(R.id.ll_service_commitment)
    LinearLayout llServiceCommitment;
    @BindView(R.id.tv_beizhu)
    EditText tvBeizhu;
    @BindView(R.id.ll_beizhu)
    LinearLayout llBeizhu;
    @BindView(R.id.select_coupon_tv)
    TextView selectCouponTv;
    @BindView(R.id.ll_select_coupon)
    LinearLayout llSelectCoupon;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.tv_line)
    View tvLine;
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
    @BindView(R.id.tv_amount_price)
    TextView tvAmountPrice;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_goods_data)
    TextView tvGoodsData;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.tv_ps_type)
    TextView tvPsType;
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
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Grey skeleton placeholders for the summary views. They are shown in initView and cleared
     * only when confirmOrder succeeds, so a failed load leaves them visible.
     */
    private Broccoli mBroccoli;
    /**
     * The adapter holds this same list instance, so confirmOrder results are appended here and
     * then announced with notifyDataSetChanged rather than passed to the adapter.
     */
    private List<ConfirmOrderBean.CartdataBean> mList = new ArrayList<>();
    private SubmitOrderListAdapter submitOrderListAdapter;
    /**
     * Id of the chosen delivery address as a string. It is set by the default address or by the
     * address picker result, and an empty value blocks submission.
     */
    private String address_id = "";
    /**
     * Taken from the found_id extra. An empty value sends the user to ShareActivity with the new
     * order id after payment; a non-empty value sends them to JoinPTActivity with this id.
     */
    private String pt_id = "";
    private String goods_id = "";
    private String goods_num = "";
    /**
     * Holds the spec_key extra and is sent back to the server under that key.
     */
    private String attr_id = "";
    private String type = "";
    /**
     * Payment method code: "1" is Alipay, "2" is WeChat and "0" is balance. It starts as "1" to
     * match the Alipay box checked in initView.
     */
    private String pay_type = "1";
    private int order_id;
    private OptionsPickerView pvOptions;
    /**
     * One display string per entry of psList, at the same index, so a picker position can be used
     * directly as an index into psList.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private List<PeisongPriceBean> psList = new ArrayList<>();
    /**
     * Id of the selected delivery option. 0 is the unset default, and submission refuses to go on
     * while it is 0.
     */
    private int ps_id;
    /**
     * Order total from confirmOrder, kept as a string so the delivery price can be added to it
     * when a time is picked.
     */
    private String total_amount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the purchase parameters from the intent before any request, because all three
        // requests and the later submit use them.
        super.initData(savedInstanceState);
        goods_id = getIntent().getStringExtra("goods_id");
        goods_num = getIntent().getStringExtra("goods_num");
        attr_id = getIntent().getStringExtra("spec_key");
        type = getIntent().getStringExtra("type");
        pt_id = getIntent().getStringExtra("found_id");
        // The three requests run independently, and their callbacks may finish in any order.
        httpData(type, goods_id, goods_num, attr_id);
        httpPsType();
        httpAddress();
    }
    //获取地址
    private void httpAddress() {
        // Asks for offset 0 with a limit of 10000 so that the whole address list comes back in one
        // page, and the default can be found in it.
        Map<String, String> map = new HashMap<>();
        map.put("offset", "0");
        map.put("limit", "10000");
        addSubscribe(
                create(ApiService.class).addressList(map),
                new BaseObserver<List<AddressListBean>>(this) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.showToast(mContext, msg);
                    }

                    @Override
                    protected void onSuccess(List<AddressListBean> data, String s) {
                        if (data == null) {
                            return;
                        }
                        if (data.size() > 0) {
                            // Every entry flagged is_default == 1 overwrites the views. If several
                            // are flagged, the last one wins. If none is, address_id stays empty
                            // and the user must pick an address.
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getIs_default() == 1) {
                                    address_id=""+data.get(i).getId();
                                    nameTv.setVisibility(View.VISIBLE);
                                    addressTv.setVisibility(View.VISIBLE);
                                    nameTv.setText(data.get(i).getName());
                                    phoneTv.setText(data.get(i).getMobile());
                                    addressTv.setText(data.get(i).getProvince_id_text() + data.get(i).getCity_id_text() + data.get(i).getDistrict_id_text() + data.get(i).getDetail());
                                }
                            }
                        }
                    }
                }
        );
    }

    //获取配送时间
    private void httpPsType() {
        addSubscribe(
                create(ApiService.class).delivery(),
                new BaseObserver<List<PeisongPriceBean>>(this) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    protected void onSuccess(List<PeisongPriceBean> data, String s) {
                        if (data == null) {
                            return;
                        }
                        // The rows are appended, so options1Items stays index-aligned with psList
                        // only if this callback runs once. If the picker is opened before this
                        // returns, it shows no rows.
                        psList.addAll(data);
                        for (int i = 0; i < psList.size(); i++) {
                            options1Items.add(psList.get(i).getHour() + "   " + psList.get(i).getPrice() + "元");
                        }
                    }
                }
        );
    }

    /**
     * Builds a new picker on every tap, filled from options1Items. Only the first-level index is
     * used, both for the label and for psList.
     */
    private void initOptionsPicker() {//条件选择器初始化
        //条件选择器
        pvOptions = new OptionsPickerView<>(mContext);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tvPsType.setText(options1Items.get(options1));
                // The same index selects the delivery id, because options1Items was built from
                // psList in order.
                ps_id = psList.get(options1).getId();
                // The total shown is the chosen delivery price plus total_amount, both parsed as
                // floats. For example, a price of "5" and a total_amount of "20.5" give "￥25.5".
                // total_amount is only set once confirmOrder succeeds; until then no total is shown.
                if (total_amount != null) {
                    tvTotalPrice.setText("\uffe5" + (Float.parseFloat(psList.get(options1).getPrice()) + Float.parseFloat(total_amount)));
                }
            }
        });
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("配送时间");
        pvOptions.show();//弹出选择器
    }

    /**
     * Requests the order summary for the given purchase type, goods, quantity and spec. Its
     * success fills the goods list, the item count and both price labels, then hides the empty
     * view.
     */
    private void httpData(String type, String goods_id, String goods_num, String attr_id) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        map.put("spec_key", attr_id);
        addSubscribe(
                create(ApiService.class).confirmOrder(map),
                new BaseObserver<ConfirmOrderBean>(this) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    protected void onSuccess(ConfirmOrderBean data, String s) {
                        if (data == null) {
                            return;
                        }
                        if (data.getCartdata() != null) {
                            if (data.getCartdata().size() > 0) {
                                if (data.getCartdata().size() > 0) {
                                    // The list belongs to the adapter created in initView, so
                                    // initView must have run before this response arrives.
                                    mList.addAll(data.getCartdata());
                                    submitOrderListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Stored so the delivery picker can later show the total plus the delivery
                        // price. Until the user picks a time, both price labels show this total
                        // alone.
                        total_amount = data.getTotal_amount();
                        goodsNumTv.setText("共计" + data.getTotal_goods_num() + "件商品");
                        tvAmountPrice.setText("\u00a5" + data.getTotal_amount());
                        tvTotalPrice.setText("\u00a5" + data.getTotal_amount());
                        llEmpty.setVisibility(View.GONE);
                        // Removes the skeleton placeholders added in initView now that real values
                        // have been filled in.
                        mBroccoli.clearAllPlaceholders();
                    }
                }
        );
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("确认订单");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers the views that show grey placeholders until confirmOrder succeeds.
        mBroccoli = new Broccoli();
        mBroccoli.setCotor(getResources().getColor(R.color.gray4));
        mBroccoli.addPlaceholders(mContext, R.id.tv_one, R.id.tv_two, R.id.goods_image, R.id.goods_name, R.id.goods_num, R.id.tv_three
                , R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight);
        mBroccoli.show();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerSpacingItemDecoration(mContext, LinearLayout.VERTICAL,
                DensityUtils.dp2px(mContext, 1.0F), 12,12, getResources().getColor(R.color.gray1)));
        // Binds the adapter to mList, which httpData later appends to.
        submitOrderListAdapter = new SubmitOrderListAdapter(R.layout.rl_item_order_list1, mList);
        recyclerView.setAdapter(submitOrderListAdapter);
        // Matches the default pay_type of "1", so the checked box agrees with the code sent at
        // submit.
        ckAlipay.setChecked(true);
    }

    /**
     * One handler for every clickable row. The three payment rows each set pay_type and keep
     * exactly one box checked by setting all three boxes.
     */
    @OnClick({R.id.ll_address, R.id.tv_submit_order, R.id.line_alipay, R.id.line_balance, R.id.line_weChat, R.id.ll_ps_type, R.id.ll_select_coupon})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_address://地址
                bundle.putString("tag", "select");
                // Request code 2 is the one onActivityResult checks to read the chosen address.
                startActivityForResult(AddressListActivity.class, bundle, 2);
                break;
            case R.id.ll_ps_type://配送时间
                initOptionsPicker();
                break;
            case R.id.line_alipay://支付宝
                pay_type = "1";
                ckAlipay.setChecked(true);
                ckWeChat.setChecked(false);
                ckBalance.setChecked(false);
                break;
            case R.id.line_balance://余额
                pay_type = "0";
                ckAlipay.setChecked(false);
                ckWeChat.setChecked(false);
                ckBalance.setChecked(true);
                break;
            case R.id.line_weChat://微信
                pay_type = "2";
                ckAlipay.setChecked(false);
                ckWeChat.setChecked(true);
                ckBalance.setChecked(false);
                break;
            case R.id.tv_submit_order://提交订单
                // An address is required; address_id is empty until a default or a chosen address
                // sets it.
                if (address_id.equals("")) {
                    ToastUtils.showToast(mContext, "请选择收货地址");
                    return;
                }
                // A delivery time is required; ps_id is still 0 until the picker has been used.
                if (ps_id == 0) {
                    ToastUtils.showToast(mContext, "请选择配送时间");
                    return;
                }
                // Turns the button off so one tap cannot send a second joinPt. It is turned back
                // on only in the failure callback.
                tvSubmitOrder.setClickable(false);
                httSubmit(address_id);
                break;
        }
    }
    private void httPrice() {//计算价格
        Map map = new HashMap();
        map.put("address_id",address_id);
        map.put("pay_type",pay_type);
        map.put("action","9");
        map.put("type","2");
        if (type.equals("9")||type.equals("2")){
            map.put("goods_id",goods_id);
            map.put("goods_num",goods_num);
            map.put("spec_key",attr_id);
        }
        map.put("delivery_id",""+ps_id);
        addSubscribe(
                create(ApiService.class).calculatePrice(map),
                new BaseObserver<List<CalculatePriceBean>>(this) {
                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onSuccess(List<CalculatePriceBean> data, String s) {
                        if (data.size()>0){
                            tvTotalPrice.setText("\uffe5"+data.get(0).getOrder_amount());
                        }
                    }
                }
        );
    }
    /**
     * Creates the group-buy order with the chosen address, delivery option and payment code. On
     * success it keeps the response and branches on pay_type to the matching payment request,
     * using the order amount and order number returned by the server.
     */
    private void httSubmit(String address_id) {
        ProgressDialogUtils.createLoadingDialog(mContext);
        Map map = new HashMap();
        map.put("address_id", address_id);
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        map.put("spec_key", attr_id);
        map.put("found_id", pt_id);
        map.put("delivery_id", ""+ps_id);
        map.put("pay_type", "" + pay_type);
        map.put("prom_type", "2");
        addSubscribe(
                create(ApiService.class).joinPt(map),
                new BaseObserver<PTSubmitBean>(this) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mContext, msg);
                        tvSubmitOrder.setClickable(true);
                    }

                    @Override
                    protected void onSuccess(PTSubmitBean data, String s) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        // Kept so that the payment completion paths can read the order id later.
                        ptSubmitBean = data;
                        order_id = data.getOrder_id();
                        // pay_type is read when the response arrives, not when the button was
                        // tapped. Any value other than "0", "1" or "2" starts no payment.
                        if (pay_type.equals("1")) {
                            httpAlipay("" + data.getOrder_amount(), data.getOrder_sn());
                        } else if (pay_type.equals("2")) {
                            httpWchet("" + data.getOrder_amount(), data.getOrder_sn());
                        } else if (pay_type.equals("0")) {
                            payDialog(data.getOrder_amount(),data.getOrder_sn());
                        }
                    }
                }
        );
    }
    /**
     * Wires the password dialog. A finished password entry pays the order from the balance, close
     * dismisses the dialog, and forget opens PayPasActivity.
     */
    private void payDialog(String order_amount,String order_sn) {
        PayPassDialog dialog = new PayPassDialog(this);
        dialog.setDialogClick(this);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                httpBalance(order_amount,order_sn,passContent);
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Leaves the dialog in place while the user goes to manage the payment password.
                goToActivity(PayPasActivity.class);
            }
        });
    }

    //除微信支付宝支付以外的支付方式支付
    private void httpBalance(String order_amount, String order_sn, String passContent) {//余额支付
        // Sends the amount, order number and entered password to balancePay. A failure shows the
        // server message and leaves the user on this screen.
        ProgressDialogUtils.createLoadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", order_amount);
        map.put("order_sn", order_sn);
        map.put("pay_pwd",passContent);
        addSubscribe(
                create(ApiService.class).balancePay(map),
                new BaseObserver<String>(this) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mContext, msg);
                    }

                    @Override
                    protected void onSuccess(String data, String s) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mContext, "支付成功");
                        // Without the stored submit response there is no order id to navigate
                        // with, so the success toast is the only effect.
                        if (ptSubmitBean == null) {
                            return;
                        }
                        // The found_id value decides where the user goes next, and this screen
                        // then closes.
                        if (pt_id.equals("")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + ptSubmitBean.getOrder_id());
                            startActivity(ShareActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", pt_id);
                            startActivity(JoinPTActivity.class, bundle);
                        }
                        finish();
                    }
                }
        );
    }

    /**
     * Fetches the signed WeChat payment parameters for the order and passes them straight to
     * WXPay. The result comes back later as an EventBus string handled in onEvent.
     */
    private void httpWchet(String order_amount, String order_sn) {
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", order_amount);
        map.put("order_sn", order_sn);
        addSubscribe(
                create(ApiService.class).wxPay(map),
                new BaseObserver<WeChatBean>(this) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.showToast(mContext, msg);
                    }

                    @Override
                    protected void onSuccess(WeChatBean data, String s) {
                        // The numeric timestamp is turned into a string here; the other fields are
                        // passed on as received.
                        WXPay.pay(mContext, data.getAppid(), data.getPartnerid(), data.getPrepayid(), data.getNoncestr(), String.valueOf(data.getTimestamp()), data.getPackageX(), data.getSign());
                    }
                }
        );
    }

    //支付宝支付
    private void httpAlipay(String order_amount, String order_sn) {
        // Gets the signed order string for the order from the server and hands it to AlipayUtil
        // together with this handler. The outcome is then delivered to the handler as a Message.
        Map<String, String> map = new HashMap<>();
        map.put("total_amount", order_amount);
        map.put("order_sn", order_sn);
        addSubscribe(
                create(ApiService.class).alipay(map),
                new BaseObserver<String>(this) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.showToast(mContext, msg);
                    }

                    @Override
                    protected void onSuccess(String data, String s) {
                        // The handler passed here receives the payment result.
                        AlipayUtil.payV2(SubmitOrder1Activity.this, data, handler);
                    }
                }
        );
    }

    /**
     * Receives Alipay results. Only messages with what == 0 are handled, and msg.obj must be the
     * result map, because the cast to Map happens before that check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            String resultStatus = payResult.getResultStatus();
            super.handleMessage(msg);
            // A message with any other what value is ignored after super.handleMessage.
            if (msg.what == 0) {
                // Status "9000" takes the success path, "6001" takes the cancel path and closes
                // the screen, and any other status only shows an error toast, so the user stays
                // here.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.pay_finish));
                    if (ptSubmitBean == null) {
                        return;
                    }
                    if (pt_id.equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + ptSubmitBean.getOrder_id());
                        startActivity(ShareActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", pt_id);
                        startActivity(JoinPTActivity.class, bundle);
                    }
                    finish();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    //取消支付
                    ToastUtils.showToast(mContext, getResources().getString(R.string.pay_cancel));
                    // A cancelled payment closes the screen without opening the share or join
                    // page.
                    finish();
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.pay_error));
                }
            }
        }
    };

    /**
     * Runs on the main thread for any String posted on EventBus, which this screen receives
     * because isRegisterEventBus returns true. "pay_finish" opens the share or join page like the
     * other success paths but does not call finish. "pay_cancel" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("pay_finish")) {
            if (ptSubmitBean == null) {
                return;
            }
            if (pt_id.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + ptSubmitBean.getOrder_id());
                startActivity(ShareActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", pt_id);
                startActivity(JoinPTActivity.class, bundle);
            }
        }
        if (msg.equals("pay_cancel")) {
            finish();
        }
    }

    /**
     * Response of the last successful joinPt call. It is null until then, and each payment
     * completion path checks for null before reading it.
     */
    private PTSubmitBean ptSubmitBean;

    @Override
    public void onClick() {

    }

    /**
     * Only results that carry data are read, and only request code 2, the address picker, is
     * handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 2:
                    // Expects the picker to return a serializable AddressListBean under
                    // addressBean. This replaces any default address and fills the same views that
                    // httpAddress fills.
                    AddressListBean bean = (AddressListBean) data.getExtras().getSerializable("addressBean");
                    address_id = ""+bean.getId();
                    nameTv.setVisibility(View.VISIBLE);
                    addressTv.setVisibility(View.VISIBLE);
                    nameTv.setText(bean.getName());
                    phoneTv.setText(bean.getMobile());
                    addressTv.setText(bean.getProvince_id_text()+bean.getCity_id_text()+bean.getDistrict_id_text()+bean.getDetail());
                    break;
            }
        }
    }

    /**
     * Returns true so this activity receives the EventBus posts that onEvent handles.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
