/*
 * Shows the signed-in user's shopping cart as shop groups of items and lets the user select items,
 * change quantities, delete selected items and go on to order submission. Each change is sent to
 * the server first: selection through changeSelect, quantity through editShopCartNum and removal
 * through deleteShopCart. Selection and delete handlers then reload the whole cart through
 * getShopData, which refills mList, syncs the shop and select-all checkboxes in setAllCheckStatus
 * and recomputes totals in calulate. A quantity change skips the reload: it patches the one item
 * locally and then recalculates. The adapter calls back into this fragment through the two
 * listener interfaces, and the three handled event-bus strings reload the cart from page 0, but no
 * load is started while the "uid" preference is empty.
 */
package com.example.smallponyshop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.activity.SubmitOrderActivity;
import com.example.smallponyshop.adapter.ShopCartAdapter;
import com.example.smallponyshop.base.BaseFragment;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.ShopCartListBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.interfaces.CheckGroupListener;
import com.example.smallponyshop.interfaces.EditShopCartNumGroupListener;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.example.smallponyshop.view.ExitRoomDialog;
import com.example.smallponyshop.view.RecyclerSpacingItemDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCartFragment extends BaseFragment implements EditShopCartNumGroupListener, CheckGroupListener {

    @BindView(R.id.lv_shopCart)
    RecyclerView lvShopCart;
    @BindView(R.id.ll_shopCart_null)
    LinearLayout llShopCartNull;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_balance)
    Button btnBalance;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    private ShopCartAdapter shopCartListAdapter;
    /**
     * getShopData replaces mList while this is 0 and appends to the adapter otherwise; reload
     * paths set it to 0 first.
     */
    private int page = 0;
    private int tag = 1;
    //购物车中商品的总价格
    private double mTotalPrice = 0;
    //购物车中商品的总件数
    private int mTotalCount = 0;
    private boolean flag = false;
    /**
     * True in normal mode, where the total and checkout button are shown, and false in edit mode,
     * where the delete button is shown; the tv_edit tap toggles it.
     */
    private boolean isFlag = true;
    /**
     * Comma-joined cart item ids from the last delete, select-all or single select; the delete
     * confirm listener reads it when tapped, not when it is set.
     */
    private String recId = "";
    private String recId1 = "";
    private String mType = "";
    /**
     * Ids of the unselected items that CheckAll gathers before selecting them.
     */
    private List<String> rec_id = new ArrayList<>();
    /**
     * Ids of every item that CheckAll gathers when it clears the whole selection.
     */
    private List<String> rec_id1 = new ArrayList<>();
    /**
     * One dialog, built once in initView, is reused for every delete.
     */
    private ExitRoomDialog mExitRoomDialog;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll,
     * then notifyDataSetChanged, rather than reassigned.
     */
    private List<ShopCartListBean> mList = new ArrayList<>();

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because the reload touches views; each handled message sets page 0
     * and reloads, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("orderSubmit".equals(msg) || "login".equals(msg)) {
            page = 0;
            getShopData();
        } else if ("addShopCart".equals(msg)) {
            page = 0;
            getShopData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected void initView(View view) {
        // Order matters: the adapter and dialog must exist before initData can start a load whose
        // callback calls shopCartListAdapter.
        initView();
        initData();
        initListener();
    }

    /**
     * Pull-to-refresh reloads from page 0 and closes the header after Constants.TIME whatever the
     * request does; load-more only closes the footer after a delay and fetches nothing.
     */
    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getShopData();
                refreshLayout.finishRefresh(Constants.TIME);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(Constants.REFRESH_TIME);
            }
        });
    }

    @Override
    protected void initData() {
        // With no stored uid nothing loads and the state view is left as it is; initView has
        // already shown the login panel.
        if (!SPUtils.get(mContext, "uid", "").equals("")) {
            MultiStateUtils.toLoading(stateView);
            page = 0;
            getShopData();
    }
    }

    private void getShopData() {
        // Checked again here because event, refresh, selection and delete paths call this method
        // directly.
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            return;
        }
        mContext.addSubscribe(mContext.create(ApiService.class).shopCartList(), new BaseObserver<List<ShopCartListBean>>(mContext) {
            @Override
            protected void onSuccess(List<ShopCartListBean> data, String msg) {
                llLogin.setVisibility(View.GONE);
                // A null body still ends the refresh, but it returns before the state view leaves
                // loading.
                refreshLayout.finishRefresh();
                if (data == null) {
                    return;
                }
                MultiStateUtils.toContent(stateView);
                if (data.size() > 0) {
                    llShopCartNull.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    // Zeroes the totals and unchecks select-all; for page 0, setAllCheckStatus
                    // then sets them again from the new data.
                    setCheckState();
                    if (page == 0) {
                        mList.clear();
                        mList.addAll(data);
                        shopCartListAdapter.notifyDataSetChanged();
                        setAllCheckStatus();
                    } else {
                        refreshLayout.finishLoadMore();
                        shopCartListAdapter.addData(data);
                    }
                } else {
                    // Empty cart: the list is emptied, the bottom bar is hidden, totals reset, and
                    // the footer reports no more data.
                    mList.clear();
                    shopCartListAdapter.notifyDataSetChanged();
                    llBottom.setVisibility(View.GONE);
                    llShopCartNull.setVisibility(View.VISIBLE);
                    setButtonState();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            protected void onFail(int code, String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // mList is left untouched on failure, so the old rows stay behind the error state.
                MultiStateUtils.toError1(stateView);
            }
        });
    }

    private void initView() {
        toolbarTitle.setText("购物车");
        lvShopCart.setLayoutManager(new LinearLayoutManager(mContext));
        // An 8dp vertical gap in gray1 separates the shop groups.
        lvShopCart.addItemDecoration(
                new RecyclerSpacingItemDecoration(mContext, RecyclerView.VERTICAL, DensityUtils.dp2px(mContext, 8), 0, 0,
                        getResources().getColor(R.color.gray1)));
        shopCartListAdapter = new ShopCartAdapter(R.layout.lv_item_shop, mList);
        lvShopCart.setAdapter(shopCartListAdapter);
        // The adapter forwards checkbox and plus/minus taps to checkGroup, doIncrease1 and
        // doDecrease1 here.
        shopCartListAdapter.setCheckGroupListener(this);
        shopCartListAdapter.setEditShopCartNumListener1(this);
        shopCartListAdapter.setCheckGroupListener(this);
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            llLogin.setVisibility(View.VISIBLE);
        }
        mExitRoomDialog = new ExitRoomDialog(mContext, R.style.ShareDialogStyle, "确定删除订单吗?");
        mExitRoomDialog.setCanceledOnTouchOutside(true);
        // The deny button only dismisses; the confirm listener is attached on each delete tap in
        // onViewClicked.
        mExitRoomDialog.mDenyBT
                .setOnClickListener(v -> mExitRoomDialog.dismiss());

    }



    private void setCheckState() {
        llBottom.setVisibility(View.VISIBLE);
        setButtonState();
    }


    /**
     * Clears totals without formatting, so the label reads "¥0.0", while calulate writes two
     * decimals.
     */
    private void setButtonState() {
        mTotalPrice = 0.0;
        mTotalCount = 0;
        allCheckBox.setChecked(false);
        tvTotalPrice.setText("¥" + mTotalPrice);
        btnBalance.setText("结算(" + mTotalCount + ")");
    }

    /**
     * One handler for six views, dispatched by view id; the ll_shopCart_null case does nothing.
     */
    @OnClick({R.id.all_checkBox, R.id.btn_delete, R.id.btn_balance, R.id.ll_shopCart_null, R.id.tv_edit, R.id.linear_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shopCart_null:

                break;
            case R.id.all_checkBox:
                CheckAll();
                break;
            case R.id.btn_balance:
                // mTotalCount counts selected item lines and is set by calulate or reset by
                // setButtonState.
                if (mTotalCount == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.pay_goods));
                } else {
                    Bundle bundle = new Bundle();
                    // The bundle carries only type "0"; no item ids are passed to
                    // SubmitOrderActivity.
                    bundle.putString("type", "0");
                    mContext.startActivity(SubmitOrderActivity.class, bundle);

                }
                break;
            case R.id.linear_login:
                mContext.goToActivity(LoginActivity.class);
                break;
            case R.id.btn_delete:
                if (mList.size() > 0) {
                    //数组的遍历，选择要删除的对象
                    StringBuffer checkId1 = new StringBuffer();
                    // Collects each item whose server flag selected is 1; for example, selected
                    // items 5 and 9 give "5,9," and the substring below trims the trailing comma
                    // to "5,9".
                    for (int i = 0; i < mList.size(); i++) {
                        for (int k = 0; k < mList.get(i).getCartlist().size(); k++) {
                            if (mList.get(i).getCartlist().get(k).getSelected() == 1) {
                                checkId1.append(mList.get(i).getCartlist().get(k).getId() + ",");
                            }
                        }
                    }
                    if (checkId1.length() > 0) {
                        recId = checkId1.substring(0, checkId1.length() - 1);
                    } else {
                        recId = "";
                    }
                }
                if (recId.equals("")) {
                    ToastUtils.showToast(mContext, "请选择要删除的商品");
                } else {
                    mExitRoomDialog.show();
                    // The listener is replaced on each tap, so confirming deletes the ids held in
                    // recId at that moment.
                    mExitRoomDialog.mConfirmBT
                            .setOnClickListener(v -> {
                                doDelete(recId);
                                mExitRoomDialog.dismiss();
                            });
                }
                break;
            case R.id.tv_edit:
                // Switches between checkout mode and edit mode; the total label becomes INVISIBLE
                // rather than GONE, so the bottom bar keeps its layout.
                if (isFlag) {
                    tvEdit.setText("完成");
                    isFlag = false;
                    tvTotalPrice.setVisibility(View.INVISIBLE);
                    btnBalance.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setText("编辑");
                    isFlag = true;
                    tvTotalPrice.setVisibility(View.VISIBLE);
                    btnBalance.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The loading dialog stays up until either callback cancels it.
     */
    private void doDelete(String id) {
        // 删除商品
        ProgressDialogUtils.createLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("ids", id);
        mContext.addSubscribe(mContext.create(ApiService.class).deleteShopCart(map), new BaseObserver<Object>(mContext) {

            @Override
            protected void onSuccess(Object data, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                // Reloads with the current page value; on failure the list is left as it was and
                // only the server message is shown.
                getShopData();
            }

            @Override
            protected void onFail(int code, String message) {
                ToastUtils.showToast(mContext, message);
                ProgressDialogUtils.cancelLoadingDialog();
            }
        });
    }


    /**
     * Works from the server flags, not from the checkbox's new state: if any item is unselected,
     * only those ids are sent with selected 1, otherwise every id is sent with selected 0. For
     * example, items 3 (selected), 4 and 7 give submit("4,7", 1), and all selected items 3 and 4
     * give submit("3,4", 0).
     */
    private void CheckAll() {
        rec_id = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            for (int k = 0; k < mList.get(i).getCartlist().size(); k++) {
                if (mList.get(i).getCartlist().get(k).getSelected() == 0) {
                    rec_id.add(mList.get(i).getCartlist().get(k).getId() + "");
                }
            }
        }
        //存在未选中的商品，则将其全部选中
        if (rec_id.size() > 0) {
            StringBuffer checkId = new StringBuffer();
            for (int j = 0; j < rec_id.size(); j++) {
                checkId.append(rec_id.get(j) + ",");

            }
            // substring drops the trailing comma that the join loop leaves.
            recId = checkId.substring(0, checkId.length() - 1);
            submit(recId, 1);
        } else {
            //已全部选中，则全部取消选择
            rec_id1 = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                for (int k = 0; k < mList.get(i).getCartlist().size(); k++) {
                    rec_id1.add(mList.get(i).getCartlist().get(k).getId() + "");
                }
            }
            StringBuffer checkId1 = new StringBuffer();
            for (int j = 0; j < rec_id1.size(); j++) {
                checkId1.append(rec_id1.get(j) + ",");
            }
            recId1 = checkId1.substring(0, checkId1.length() - 1);
            submit(recId1, 0);
        }
    }


    @Override
    public void doIncrease1(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // The new count comes from the text shown in the row, not from the bean, and the view
        // changes only after the server accepts it.
        TextView textView = (TextView) showCountView;
        int count = Integer.parseInt(textView.getText().toString()) + 1;
        EditShopCart(groupPosition, childPosition, mList.get(groupPosition).getCartlist().get(childPosition).getId() + "", showCountView, count, 1);

    }


    @Override
    public void doDecrease1(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        TextView textView = (TextView) showCountView;
        int count = Integer.parseInt(textView.getText().toString());
        // At a count of 1 nothing is sent, so this path never takes a quantity below 1.
        if (count > 1) {
            EditShopCart(groupPosition, childPosition, mList.get(groupPosition).getCartlist().get(childPosition).getId() + "", showCountView, count - 1, 2);
        }

    }

    /**
     * On success the new count is written to both the row's view and mList's bean, and then the
     * totals are recomputed without a reload; on failure both stay unchanged and no message is
     * shown.
     */
    private void EditShopCart(int groupPosition, int childPosition, String id, View showCountView, int count, int type) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("goods_num", count + "");
        mContext.addSubscribe(mContext.create(ApiService.class).editShopCartNum(map), new BaseObserver<Object>(mContext) {
            @Override
            protected void onSuccess(Object o, String msg) {
                TextView textView = (TextView) showCountView;
                textView.setText(count + "");
                mList.get(groupPosition).getCartlist().get(childPosition).setGoods_num(count);
                calulate();
            }

            @Override
            protected void onFail(int code, String message) {
            }
        });
    }

    @Override
    public void childDelete(int position) {

    }

    /**
     * The adapter's isChecked is the desired state; the server change is followed by a full
     * reload, which sets the checkboxes again.
     */
    @Override
    public void checkGroup(int groupPosition, int childPosition, boolean isChecked) {
        // childPosition 为 -1 时勾选的是整个店铺：提交该店铺全部商品
        if (childPosition == -1) {
            StringBuilder ids = new StringBuilder();
            for (ShopCartListBean.CartlistBean bean : mList.get(groupPosition).getCartlist()) {
                // Joins the shop's item ids, with a comma only between ids; for example, items 2
                // and 6 give "2,6".
                ids.append(ids.length() > 0 ? "," : "").append(bean.getId());
            }
            submit(ids.toString(), isChecked ? 1 : 0);
            return;
        }
        if (isChecked) {
            settlement(1, mList.get(groupPosition).getCartlist().get(childPosition).getId());
        } else {
            settlement(0, mList.get(groupPosition).getCartlist().get(childPosition).getId());
        }
    }

    /**
     * checked 1为选中 0为不选中
     *
     * @param checked
     * @param groupId
     */
    private void settlement(int checked, int groupId) {
        // The single id goes into recId in the same string form that submit expects.
        recId = groupId + "";
        submit(recId, checked);
    }

    /**
     * ids is a single id or a comma-joined list; selected is "1" or "0". Success and failure both
     * reload from the first page, so the UI reflects server state, not the tap.
     */
    private void submit(String id, int checked) {
        // 修改商品选中状态
        ProgressDialogUtils.createLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("ids", id);
        map.put("selected", checked + "");
        mContext.addSubscribe(mContext.create(ApiService.class).changeSelect(map), new BaseObserver<Object>(mContext) {
            @Override
            protected void onFail(int code, String message) {
                ToastUtils.showToast(mContext, message);
                ProgressDialogUtils.cancelLoadingDialog();
                // The failure path reloads without resetting page, unlike success.
                getShopData();
            }

            @Override
            protected void onSuccess(Object data, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                page = 0;
                getShopData();
            }
        });
    }

    /**
     * Syncs the checkboxes with the server flags: each shop starts as chosen and is unchosen as
     * soon as one of its items has selected 0, and select-all is checked only when no item in any
     * shop is unselected.
     */
    private void setAllCheckStatus() {
        boolean isAllCheck = true;
        for (int i = 0; i < mList.size(); i++) {
            // 店铺勾选框跟随服务端：该店铺商品全部选中才勾选
            mList.get(i).setChoosed(true);
            for (int k = 0; k < mList.get(i).getCartlist().size(); k++) {
                if (mList.get(i).getCartlist().get(k).getSelected() == 0) {
                    isAllCheck = false;
                    mList.get(i).setChoosed(false);
                }
            }
        }
        if (isAllCheck) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        // Redraws the rows so the shop checkboxes show the choosed values set above.
        shopCartListAdapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * Counts selected item lines, not units, and sums goods_price × goods_num; for example,
     * "12.50"×2 plus "3"×1 gives ¥28.00 and a count of 2.
     */
    private void calulate() {
        mTotalPrice = 0;
        mTotalCount = 0;

        for (int i = 0; i < mList.size(); i++) {
            List<ShopCartListBean.CartlistBean> cartlist = mList.get(i).getCartlist();
            for (int j = 0; j < cartlist.size(); j++) {
                if (cartlist.get(j).getSelected() == 1) {
                    mTotalCount++;
                    // goods_price is a string; a value that Double.parseDouble cannot read throws
                    // NumberFormatException.
                    mTotalPrice += Double.parseDouble(cartlist.get(j).getGoods_price()) * cartlist.get(j).getGoods_num();
                }
            }
        }
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 is shown as
        // "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        tvTotalPrice.setText("¥" + df.format(mTotalPrice));
        //结算按钮根据商品数量变化
        btnBalance.setText("结算(" + mTotalCount + ")");

    }


}
