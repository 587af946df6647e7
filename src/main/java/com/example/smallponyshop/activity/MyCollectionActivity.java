/*
 * Pages through the user's saved goods by item offset and opens GoodsDetailsActivity with the
 * tapped item's id and cover. initData only shows the loading state. The first request comes from
 * onResume, which also runs on every return to this screen and reloads from offset 0. Refresh,
 * load-more and the empty or error retry all call httpData, and the value of mPage at that moment
 * decides whether a reply replaces mList or extends it.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.MyCollectionListAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.MyCollectionBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏，点商品进入详情
 */
public class MyCollectionActivity extends BaseActivity {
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
     * An item offset, not a page number. It starts at 0 and grows by Constants.PageSize per
     * load-more, so the second batch requests offset PageSize.
     */
    private int mPage = 0;
    private MyCollectionListAdapter mAdapter;
    private List<MyCollectionBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("我的收藏");
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyCollectionListAdapter(R.layout.item_my_collection, mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Both values come from the goods object nested inside each collection entry. The id
            // is converted to a String for the bundle.
            bundle.putString("goods_id", mList.get(position).getGoods().getId() + "");
            bundle.putString("goods_image", mList.get(position).getGoods().getCover());
            startActivity(GoodsDetailsActivity.class, bundle);
        });
        // Refresh resets the offset so that the reply replaces the list.
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 0;
            httpData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            mPage += Constants.PageSize;
            httpData();
        });
        // Tapping the empty or error view shows loading and reloads from the first batch.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            MultiStateUtils.toLoading(stateView);
            mPage = 0;
            httpData();
        });
    }

    /**
     * 在详情页取消收藏后返回要刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to offset 0 means each return replaces the list with the first batch. Pages
        // loaded earlier by scrolling are dropped.
        mPage = 0;
        httpData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // No request is made here because onResume runs next and loads. Requesting in both places
        // would fetch the first batch twice.
        MultiStateUtils.toLoading(stateView);
    }

    private void httpData() {
        Map<String, String> map = new HashMap<>();
        // Offset and limit are the only parameters sent.
        map.put("offset", mPage + "");
        map.put("limit", Constants.PageSize + "");
        addSubscribe(create(ApiService.class).MyCollectionList(map), new BaseObserver<List<MyCollectionBean>>(this) {
            @Override
            protected void onSuccess(List<MyCollectionBean> data, String message) {
                refreshLayout.finishRefresh();
                if (data == null || data.size() == 0) {
                    if (mPage == 0) {
                        // At offset 0 the list is also cleared, so removing the last saved item on
                        // the details page leaves no stale row behind the empty view.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        MultiStateUtils.toEmpty(stateView);
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                MultiStateUtils.toContent(stateView);
                // Offset 0 replaces the whole list. Any later offset passes the batch to the
                // adapter's addData.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The refresh was already finished above. Only an append has a pending
                    // load-more to close.
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(data);
                }
            }

            @Override
            protected void onFail(int code, String message) {
                // Both indicators are stopped because either gesture may have started the failed
                // request. The view switches to the error state even if items are already shown.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MultiStateUtils.toError1(stateView);
            }
        });
    }
}
