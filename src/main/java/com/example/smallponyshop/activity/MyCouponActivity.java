/*
 * Pages through the user's coupons by item offset. When started with tag "select", a tap on an
 * unused coupon picks it and returns it to the caller. The select flag is read once in initView.
 * It sets the title and decides whether an item click listener is attached at all. initData shows
 * loading and calls httpData. Refresh, load-more and retry reset or advance mPage before calling
 * it.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.MyCouponListYesAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.MyCouponBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券。extra "tag" 为 "select" 时是下单选券：点一张未使用的券，以 "couponBean" 返回。
 */
public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;

    /**
     * An item offset that advances by Constants.PageSize per load-more. After two load-mores it is
     * 2 × PageSize.
     */
    private int mPage = 0;
    private MyCouponListYesAdapter mAdapter;
    private List<MyCouponBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initView() {
        super.initView();
        // Calling equals on the literal handles a missing extra, which is treated as browse mode.
        boolean select = "select".equals(getIntent().getStringExtra("tag"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(select ? "选择优惠券" : "我的优惠券");
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyCouponListYesAdapter(R.layout.item_my_coupon, mList);
        recyclerView.setAdapter(mAdapter);
        // In browse mode no item listener is set, so tapping a coupon does nothing.
        if (select) {
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Status 1 marks a used coupon. It is refused with a toast, and the screen stays
                // open.
                if (mList.get(position).getStatus() == 1) {
                    ToastUtils.showToast(mContext, "该优惠券已使用");
                    return;
                }
                // The chosen coupon is returned under "couponBean" with Constants.RESULT_CODE, so
                // the caller must check for that result code.
                setResult(Constants.RESULT_CODE, new Intent().putExtra("couponBean", mList.get(position)));
                finish();
            });
        }
        // Refresh resets the offset so that the reply replaces the list.
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 0;
            httpData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            mPage += Constants.PageSize;
            httpData();
        });
        // Tapping the empty or error view shows loading and retries from offset 0.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            MultiStateUtils.toLoading(stateView);
            mPage = 0;
            httpData();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        MultiStateUtils.toLoading(stateView);
        httpData();
    }

    private void httpData() {
        Map<String, String> map = new HashMap<>();
        map.put("offset", mPage + "");
        map.put("limit", Constants.PageSize + "");
        addSubscribe(create(ApiService.class).MyCouponList(map), new BaseObserver<List<MyCouponBean>>(this) {
            @Override
            protected void onSuccess(List<MyCouponBean> data, String message) {
                refreshLayout.finishRefresh();
                // An empty first batch shows the empty view. An empty later batch only ends
                // paging. Either way, load-more is switched off.
                if (data == null || data.size() == 0) {
                    if (mPage == 0) {
                        MultiStateUtils.toEmpty(stateView);
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                MultiStateUtils.toContent(stateView);
                // Offset 0 replaces mList in place. Later offsets pass the batch to the adapter's
                // addData.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Only the append branch has a load-more in progress that needs finishing.
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(data);
                }
            }

            @Override
            protected void onFail(int code, String message) {
                // Both indicators are stopped because either gesture may have triggered the failed
                // request. The error view replaces any list already shown.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MultiStateUtils.toError1(stateView);
            }
        });
    }
}
