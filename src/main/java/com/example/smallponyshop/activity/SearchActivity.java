/*
 * Searches goods by keyword and shows them in a two-column grid with pull-to-refresh and
 * load-more. The search button stores the trimmed text in keyword and resets paging. Refresh,
 * load-more and the retry on the empty or error state all call httpGoodsList, which sends keyword,
 * sort 0, offset mPage and limit Constants.PageSize. Its callback replaces the list when mPage is
 * 0 and appends otherwise, switching the state view between content, empty and error.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.GoodsListAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.GoodsListBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.utils.SoftInputUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.example.smallponyshop.view.GridSpacingItemDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索商品：按关键词查商品列表（api/goods/index 的 keyword 字段），点商品进入详情
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;

    /**
     * Holds an item offset, not a page number: each load-more adds Constants.PageSize, so with a
     * PageSize of 10 it goes 0, 10, 20.
     */
    private int mPage = 0;
    /**
     * Starts empty, so a refresh or retry before the first search sends an empty keyword.
     */
    private String keyword = "";
    private GoodsListAdapter mAdapter;
    private List<GoodsListBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("搜索");
        toolbar.setNavigationOnClickListener(v -> finish());
        rlGoods.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rlGoods.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        mAdapter = new GoodsListAdapter(R.layout.layout_home_goods_list, mList);
        rlGoods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The numeric id is turned into a string by concatenation with an empty string, and
            // the cover is passed on as the goods image.
            bundle.putString("goods_id", mList.get(position).getId() + "");
            bundle.putString("goods_image", mList.get(position).getCover());
            startActivity(GoodsDetailsActivity.class, bundle);
        });
        refreshLayout.setOnRefreshListener(layout -> {
            // Pull-to-refresh always restarts from offset 0 with the current keyword.
            mPage = 0;
            httpGoodsList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            mPage += Constants.PageSize;
            httpGoodsList();
        });
        // Tapping the empty or error view shows loading again and reloads from offset 0 with the
        // current keyword.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            MultiStateUtils.toLoading(stateView);
            mPage = 0;
            httpGoodsList();
        });
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        String text = etSearch.getText().toString().trim();
        // Input that is only whitespace trims to empty and is rejected with a toast before any
        // request is made.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(mContext, "请输入搜索内容");
            return;
        }
        // The keyboard is hidden before loading, so it does not cover the results.
        SoftInputUtils.hideSoftInput(this);
        keyword = text;
        mPage = 0;
        MultiStateUtils.toLoading(stateView);
        httpGoodsList();
    }

    private void httpGoodsList() {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("sort", "0");
        map.put("offset", mPage + "");
        map.put("limit", Constants.PageSize + "");
        addSubscribe(create(ApiService.class).goodsGoodsList(map), new BaseObserver<List<GoodsListBean>>(this) {
            @Override
            protected void onSuccess(List<GoodsListBean> data, String message) {
                refreshLayout.finishRefresh();
                // A null or empty result at offset 0 clears the grid and shows the empty state; at
                // a later offset it only marks the end. In both cases load-more is closed with no
                // more data.
                if (data == null || data.size() == 0) {
                    if (mPage == 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        MultiStateUtils.toEmpty(stateView);
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                MultiStateUtils.toContent(stateView);
                // Offset 0 replaces the contents of mList, the list the adapter was constructed
                // with; later offsets append through the adapter's addData.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Only the later-page path finishes load-more here; finishRefresh was already
                    // called at the top of onSuccess.
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(data);
                }
            }

            @Override
            protected void onFail(int code, String message) {
                // Both finish calls are made because the callback cannot tell whether a refresh or
                // a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The error state replaces the grid even when earlier pages were already shown.
                MultiStateUtils.toError1(stateView);
            }
        });
    }
}
