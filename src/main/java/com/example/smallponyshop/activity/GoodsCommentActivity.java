/*
 * Shows all comments for one goods item in a pull-to-refresh list that pages by item offset.
 * initView sets up the toolbar, the list and the refresh, load-more and retry handlers. initData
 * shows the loading state and makes the first request. Every path then runs through httpData,
 * which reads goods_id from the intent and uses mPage to decide whether a reply replaces mList or
 * extends it.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.GoodsCommentListAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.GoodsDetailsBean;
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
 * 商品的全部评价，extras：goods_id、num（评价数）
 */
public class GoodsCommentActivity extends BaseActivity {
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
     * An item offset sent to the server, not a page number. It is 0 for a fresh load and grows by
     * Constants.PageSize on each load-more, so the third batch starts at 2 × PageSize.
     */
    private int mPage = 0;
    private GoodsCommentListAdapter mAdapter;
    private List<GoodsDetailsBean.CommentListBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The count is read with getStringExtra, so the caller must put "num" as a String extra.
        toolbarTitle.setText("评价(" + getIntent().getStringExtra("num") + ")");
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GoodsCommentListAdapter(R.layout.layout_comment_list, mList);
        recyclerView.setAdapter(mAdapter);
        // Refresh resets the offset so that httpData replaces the list instead of appending to it.
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 0;
            httpData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            mPage += Constants.PageSize;
            httpData();
        });
        // Tapping the empty or error view shows loading and retries from the first batch.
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

    /**
     * Shared by the first load, refresh, load-more and retry. The value of mPage at call time
     * tells the reply handler which one it is.
     */
    private void httpData() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", getIntent().getStringExtra("goods_id"));
        map.put("offset", mPage + "");
        map.put("limit", Constants.PageSize + "");
        addSubscribe(create(ApiService.class).goodsCommentList(map), new BaseObserver<List<GoodsDetailsBean.CommentListBean>>(this) {
            @Override
            protected void onSuccess(List<GoodsDetailsBean.CommentListBean> data, String message) {
                refreshLayout.finishRefresh();
                // An empty batch at offset 0 means there are no comments, so the empty view is
                // shown. An empty later batch only ends paging. In both cases load-more is
                // switched off.
                if (data == null || data.size() == 0) {
                    if (mPage == 0) {
                        MultiStateUtils.toEmpty(stateView);
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                MultiStateUtils.toContent(stateView);
                // Offset 0 replaces the whole list, so a refresh drops any batches added by
                // scrolling. Later offsets pass the batch to the adapter's addData.
                if (mPage == 0) {
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The refresh was already finished above. Only the append path has a pending
                    // load-more to close.
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(data);
                }
            }

            @Override
            protected void onFail(int code, String message) {
                // Both indicators are stopped because the failed request may have come from either
                // gesture. The whole view switches to the error state even if items were already
                // on screen.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MultiStateUtils.toError1(stateView);
            }
        });
    }
}
