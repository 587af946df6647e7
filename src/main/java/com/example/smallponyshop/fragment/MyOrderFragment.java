/*
 * Shows one tab of the user's order list, filtered by the type string passed to newInstance, and
 * lets the user act on each order. getData pages orders from the server by offset into mList. It
 * also moves the refresh layout and the MultiStateView between loading, content, empty and error.
 * Row buttons open confirm dialogs for cancel and delete, confirm receipt, open a share screen, or
 * start payment. For payment, payDialog picks a method, initOrderSn asks the server for an order
 * number, and then Alipay, WeChat Pay or a password-checked balance payment follows. Successful
 * payments and some event-bus messages reload the first page.
 */
package com.example.smallponyshop.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.OrderDetailsActivity;
import com.example.smallponyshop.activity.PayPasActivity;
import com.example.smallponyshop.activity.ShareActivity;
import com.example.smallponyshop.adapter.MyOrderListAdapter;
import com.example.smallponyshop.base.BaseLazyFragment;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.GetOrderSnBean;
import com.example.smallponyshop.bean.MyOrderListBean;
import com.example.smallponyshop.bean.WeChatBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.pay.AlipayUtil;
import com.example.smallponyshop.pay.PayResult;
import com.example.smallponyshop.pay.WXPay;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.example.smallponyshop.view.ExitRoomDialog;
import com.example.smallponyshop.view.RecyclerSpacingItemDecoration;
import com.example.smallponyshop.view.paspay.PayPassDialog;
import com.example.smallponyshop.view.paspay.PayPassView;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */

public class MyOrderFragment extends BaseLazyFragment {
    @BindView(R.id.rl_goods)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    /**
     * Rows shown by the list. It is handed to the adapter in initView and changed in place by
     * paging and by the remove-on-success callbacks.
     */
    private List<MyOrderListBean> mList = new ArrayList<>();
    /**
     * An offset sent to the server, not a page number: 0 is the first page, and each load-more
     * adds Constants.PageSize, so with a page size of 10 the third load asks for offset 20.
     */
    private int mPage = 0;
    private MyOrderListAdapter orderListAdapter;
    /**
     * Confirm dialog for cancelling an order; its confirm listener is set anew on each row tap in
     * initListaner.
     */
    private ExitRoomDialog mExitRoomDialog;
    /**
     * Confirm dialog for deleting an order, wired the same way as mExitRoomDialog.
     */
    private ExitRoomDialog mExitRoomDialog1;
    /**
     * Read from the arguments in initView. It is sent as the scene filter, passed to the adapter
     * and to the details screen, and checked to decide what btn_one and btn_two do.
     */
    private String type;
    private int pos;
    /**
     * Stores type in the arguments bundle so that initView can read it back, including after the
     * fragment is recreated.
     */
    public static MyOrderFragment newInstance(String type) {
        MyOrderFragment mFragment = new MyOrderFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("type", type);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Returns true; onEvent at the end of this class is its event-bus subscriber.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view) {
        // type must come through newInstance, because the click handlers call equals on it and a
        // null type would throw there.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            type = mBundle.getString("type");
        }
        // Draws an 8dp gap in gray4 between rows, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new RecyclerSpacingItemDecoration(mContext, RecyclerView.VERTICAL
                , DensityUtils.dp2px(mContext, 8), 0, 0, getResources().getColor(R.color.gray4)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        orderListAdapter = new MyOrderListAdapter(R.layout.lv_item_order_list, mList, type);
        recyclerView.setAdapter(orderListAdapter);
        // Built once here and reused; the deny button only dismisses, while the confirm button is
        // rebound on each row tap.
        mExitRoomDialog = new ExitRoomDialog(mContext, R.style.ShareDialogStyle, "确定取消订单吗?");
        mExitRoomDialog.setCanceledOnTouchOutside(true);
        mExitRoomDialog.mDenyBT.setOnClickListener(v -> {
            mExitRoomDialog.dismiss();
        });
        mExitRoomDialog1 = new ExitRoomDialog(mContext, R.style.ShareDialogStyle, "确定删除订单吗?");
        mExitRoomDialog1.setCanceledOnTouchOutside(true);
        mExitRoomDialog1.mDenyBT.setOnClickListener(v -> {
            mExitRoomDialog1.dismiss();
        });
    }

    /**
     * Only wires listeners; fetching happens in loadData, the refresh listeners and the reload
     * paths after payment or events.
     */
    @Override
    protected void initData() {
        initListaner();
    }

    private void initListaner() {
        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_one:
                        // Rebinding the confirm listener on every tap makes the shared dialog act
                        // on the row tapped last. The cancel request is sent only when type is "1"
                        // or "7"; for other types, confirming just closes the dialog.
                        mExitRoomDialog.show();
                        mExitRoomDialog.mConfirmBT.setOnClickListener(v -> {
                            if (type.equals("1") || type.equals("7")) {
                                httpCancelOrder(orderListAdapter.getItem(position).getId(), position);
                            }
                            mExitRoomDialog.dismiss();
                        });
                        break;
                    case R.id.btn_three:
                        mExitRoomDialog1.show();
                        mExitRoomDialog1.mConfirmBT.setOnClickListener(v -> {
                            // Delete is sent for any tab type, using the position captured when
                            // the row was tapped.
                            httpDelOrder(orderListAdapter.getItem(position).getId(), position);
                            mExitRoomDialog1.dismiss();
                        });

                        break;
                    // What btn_two does depends on the tab: type "1" opens the payment sheet, "7"
                    // opens ShareActivity with the order id, and "3" confirms receipt; other types
                    // do nothing.
                    case R.id.btn_two:
                        if (type.equals("1")) {
                            payDialog(orderListAdapter.getItem(position).getId());
                        }
                        if (type.equals("7")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", orderListAdapter.getItem(position).getId() + "");
                            mContext.startActivity(ShareActivity.class, bundle);
                        }
                        if (type.equals("3")) {
                            httpConfirmReceiveGoods(orderListAdapter.getItem(position).getId(), position);
                        }
                        break;
                }
            }
        });
        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the order id as a string, together with the tab type, to the details
                // screen.
                bundle.putString("id", orderListAdapter.getItem(position).getId() + "");
                bundle.putString("type", type);
                mContext.startActivity(OrderDetailsActivity.class, bundle);
            }
        });

        //刷新和加载更多
        refreshLayout.setOnRefreshListener(layout -> {
            // Pull-to-refresh resets the offset to 0, which makes getData replace mList instead of
            // appending.
            mPage = 0;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Load-more advances the offset by one page before fetching, and getData's callback
            // then appends the rows.
            mPage += Constants.PageSize;
            getData();
        });
        // The empty and error views retry through loadData, which also shows the loading state.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            loadData();
        });
    }

    /**
     * Deletes on the server and, on success, removes the row at the tapped position and shows the
     * empty state once no rows remain; failures are silent.
     */
    private void httpDelOrder(int id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        mContext.addSubscribe(mContext.create(ApiService.class).deletemyOrder(params)
                , new BaseObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object t, String msg) {
                        mList.remove(position);
                        orderListAdapter.notifyDataSetChanged();
                        if (mList.size() == 0) {
                            MultiStateUtils.toEmpty1(stateView);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Builds a full-width bottom sheet with three payment options, with Alipay checked at start.
     * Each option row writes pay_type and checks its own box while clearing the other two. The
     * confirm text passes pay_type to initOrderSn and closes the sheet. Touching outside does not
     * close the sheet; only the close button or confirm does.
     */
    private void payDialog(int order_id) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        LinearLayout aliPayLayout = v.findViewById(R.id.line_alipay);
        LinearLayout weChatLayout = v.findViewById(R.id.line_weChat);
        LinearLayout balanceLayout = v.findViewById(R.id.line_balance);
        CheckBox aliPayCheck = v.findViewById(R.id.ck_alipay);
        CheckBox weChatCheck = v.findViewById(R.id.ck_weChat);
        CheckBox balanceCheck = v.findViewById(R.id.ck_balance);
        TextView sureTv = v.findViewById(R.id.sure_tv);
        RelativeLayout closeLayout = v.findViewById(R.id.iv_close);
        Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        aliPayCheck.setChecked(true);
        aliPayLayout.setOnClickListener(view -> {
            pay_type = "1";
            aliPayCheck.setChecked(true);
            weChatCheck.setChecked(false);
            balanceCheck.setChecked(false);
        });
        weChatLayout.setOnClickListener(view -> {
            pay_type = "2";
            aliPayCheck.setChecked(false);
            weChatCheck.setChecked(true);
            balanceCheck.setChecked(false);
        });
        balanceLayout.setOnClickListener(view -> {
            pay_type = "0";
            aliPayCheck.setChecked(false);
            weChatCheck.setChecked(false);
            balanceCheck.setChecked(true);
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initOrderSn(order_id, pay_type);
                dialog.dismiss();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(v);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Multiplying by 1 sets the dialog width to the full screen width in pixels.
        wl.width = getResources().getDisplayMetrics().widthPixels * 1;
        window.setAttributes(wl);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Written by the option listeners in payDialog and read when that sheet's confirm is tapped.
     */
    private String pay_type = "1";//0余额支付，1支付宝支付，2微信支付

    /**
     * Asks the server, through doPay, to prepare the order for the chosen method, and gets back an
     * amount and an order number. The success branch uses the pay_type parameter to pick Alipay,
     * WeChat Pay or balance payment. Any other value only closes the loading dialog.
     */
    private void initOrderSn(int order_id, String pay_type) {
        ProgressDialogUtils.createLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + order_id);
        params.put("pay_type", pay_type);
        mContext.addSubscribe(mContext.create(ApiService.class).doPay(params)
                , new BaseObserver<GetOrderSnBean>(mContext) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mContext, msg);
                    }

                    @Override
                    protected void onSuccess(GetOrderSnBean t, String msg) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        if (pay_type.equals("1")) {//支付宝
                            httpAlipay(t.getOrder_amount(), t.getOrderSn());
                        } else if (pay_type.equals("2")) {//微信
                            httpWchet(t.getOrder_amount(), t.getOrderSn());
                        } else if (pay_type.equals("0")) {
                            payPasDialog(t.getOrder_amount(), t.getOrderSn());
                        }
                    }
                });
    }

    /**
     * Wires the password view: a finished entry sends the balance payment, close dismisses the
     * dialog, and the forgot link opens PayPasActivity without closing it.
     */
    private void payPasDialog(String order_amount, String orderSn) {
        PayPassDialog dialog = new PayPassDialog(mContext);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String pass) {
                httpBalance(order_amount, orderSn, pass, dialog);
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                mContext.goToActivity(PayPasActivity.class);
            }
        });
    }

    /**
     * @Description 余额支付
     **/
    private void httpBalance(String order_amount, String orderSn, String pass, PayPassDialog dialog) {
        // On failure the password dialog stays open and the server message is shown. On success
        // the dialog is dismissed, a toast confirms, and the first page is reloaded.
        ProgressDialogUtils.createLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("total_amount", order_amount);
        params.put("order_sn", orderSn);
        params.put("pay_pwd", pass);
        mContext.addSubscribe(mContext.create(ApiService.class).balancePay(params)
                , new BaseObserver<String>(mContext) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mContext, msg);
                    }

                    @Override
                    protected void onSuccess(String t, String msg) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        dialog.dismiss();
                        ToastUtils.showToast(mContext, "支付成功");
                        mPage = 0;
                        getData();
                    }
                });

    }

    /**
     * @Description 确认收货
     **/
    private void httpConfirmReceiveGoods(int id, int position) {
        // On success the row leaves this list, with the same empty-state handling as cancel and
        // delete; failures are silent.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        mContext.addSubscribe(mContext.create(ApiService.class).confirmReceiveGoods(params)
                , new BaseObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object t, String msg) {
                        mList.remove(position);
                        orderListAdapter.notifyDataSetChanged();
                        if (mList.size() == 0) {
                            MultiStateUtils.toEmpty1(stateView);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * @Description 取消订单
     **/
    private void httpCancelOrder(int id, int position) {
        // Unlike delete and confirm-receipt, a failure here shows the server message.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        mContext.addSubscribe(mContext.create(ApiService.class).cancelmyOrder(params)
                , new BaseObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object t, String msg) {
                        mList.remove(position);
                        orderListAdapter.notifyDataSetChanged();
                        if (mList.size() == 0) {
                            MultiStateUtils.toEmpty1(stateView);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.showToast(mContext, msg);
                    }
                });
    }

    @Override
    protected void loadData() {
        // Full reload: shows the loading view and fetches from offset 0.
        MultiStateUtils.toLoading(stateView);
        mPage = 0;
        getData();
    }

    /**
     * Requests Constants.PageSize orders of this tab's type, starting at offset mPage. Rows at
     * offset 0 replace mList, and rows at a later offset are appended through the adapter. An
     * empty list ends paging and, on the first page, shows the empty view.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("scene", type);
        params.put("offset", "" + mPage);
        params.put("limit", "" + Constants.PageSize);
        mContext.addSubscribe(mContext.create(ApiService.class).myOrderList(params)
                , new BaseObserver<List<MyOrderListBean>>(mContext) {
                    @Override
                    protected void onFail(int code, String msg) {
                        // Both spinners are finished because the same callback serves refresh and
                        // load-more. Any failure switches to the error view, even when earlier
                        // pages are on screen.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        MultiStateUtils.toError1(stateView);
                    }

                    @Override
                    protected void onSuccess(List<MyOrderListBean> t, String msg) {
                        refreshLayout.finishRefresh();
                        // A null body shows the empty view on the first page and keeps the rows of
                        // later pages; either way the load-more spinner is finished.
                        if (t == null) {
                            if (mPage == 0) MultiStateUtils.toEmpty1(stateView);
                            refreshLayout.finishLoadMore();
                        } else if (t.size() > 0) {
                            MultiStateUtils.toContent(stateView);
                            if (mPage == 0) {
                                mList.clear();
                                mList.addAll(t);
                                orderListAdapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.finishLoadMore();
                                orderListAdapter.addData(t);
                            }
                        } else {
                            if (mPage == 0) {
                                MultiStateUtils.toEmpty1(stateView);
                            }
                            // Tells the refresh layout that no further pages exist.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * @Description 微信
     **/
    private void httpWchet(String order_amount, String orderSn) {
        // Gets WeChat Pay parameters from the server for the order number and amount, then hands
        // them to WXPay.pay, with the timestamp turned into a string. Nothing reloads here; a
        // reload after WeChat Pay comes only through onEvent.
        Map<String, String> params = new HashMap<>();
        params.put("total_amount", order_amount);
        params.put("order_sn", orderSn);
        mContext.addSubscribe(mContext.create(ApiService.class).wxPay(params)
                , new BaseObserver<WeChatBean>(mContext) {
                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.showToast(mContext, msg);
                    }


                    @Override
                    protected void onSuccess(WeChatBean t, String msg) {
                        WXPay.pay(mContext, t.getAppid(), t.getPartnerid(), t.getPrepayid(), t.getNoncestr(), String.valueOf(t.getTimestamp()), t.getPackageX(), t.getSign());
                    }
                });
    }

    /**
     * @Description 支付宝
     **/
    private void httpAlipay(String order_amount, String orderSn) {
        // The server returns an order string that AlipayUtil.payV2 uses, and handler receives the
        // result.
        Map<String, String> params = new HashMap<>();
        params.put("total_amount", order_amount);
        params.put("order_sn", orderSn);
        mContext.addSubscribe(mContext.create(ApiService.class).alipay(params)
                , new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(String t, String msg) {

                        AlipayUtil.payV2(mContext, t, handler);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.showToast(mContext, msg);
                    }

                });

    }

    /**
     * Created with the looper of the thread that constructs the fragment, and receives Alipay
     * results. msg.obj is cast to a map and parsed before msg.what is checked, so any message sent
     * to this handler must carry a map.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> map = (Map<String, String>) msg.obj;
            PayResult payResult = new PayResult(map);
            String resultStatus = payResult.getResultStatus();
            super.handleMessage(msg);

            // Only SDK_PAY_FLAG messages are handled. Status "9000" shows the finish toast and
            // reloads the first page, "6001" shows the cancel toast, and any other status shows
            // the error toast.
            switch (msg.what) {
                case AlipayUtil.SDK_PAY_FLAG:
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功的回调
                        ToastUtils.showToast(mContext, getResources().getString(R.string.pay_finish));
                        mPage = 0;
                        getData();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //取消支付
                        ToastUtils.showToast(mContext, getResources().getString(R.string.pay_cancel));
                    } else {
                        //其他支付错误
                        ToastUtils.showToast(mContext, getResources().getString(R.string.pay_error));
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the main thread; "pay_finish" and "commentSuccess" reload the first page, and other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("pay_finish") || message.equals("commentSuccess")) {
            mPage = 0;
            getData();
        }
    }


}
