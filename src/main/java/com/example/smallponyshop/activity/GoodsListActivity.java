/*
 * Shows a two-column grid of goods for one category, fetched from the server page by page, with a
 * sort order chosen by three radio buttons. initView builds the toolbar, the grid and the adapter;
 * initData then shows the loading state, requests the first page and attaches the listeners, which
 * need the adapter that initView created. All request paths share mPage, an item offset rather
 * than a page number, and tag, the sort code. Refresh, retry and sort switches reset the offset to
 * 0, while load-more advances it by Constants.PageSize; each answer then either replaces the list
 * (offset 0) or is appended to it. Tapping a goods opens GoodsDetailsActivity with that item's id
 * and cover.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.GoodsListAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.GoodsListBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.view.GridSpacingItemDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.radio_one)
    RadioButton radioOne;
    @BindView(R.id.radio_two)
    RadioButton radioTwo;
    @BindView(R.id.radio_three)
    RadioButton radioThree;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;

    /**
     * The adapter's backing list; click positions index into it, so it must stay the same list the
     * adapter shows.
     */
    private List<GoodsListBean> mGoodsList = new ArrayList<>();
    private GoodsListAdapter goodsListAdapter;
    /**
     * Item offset sent as "offset"; with a page size of 10 it goes 0, 10, 20 as more pages are
     * loaded.
     */
    private int mPage = 0;
    /**
     * Sort code sent as "sort": 0, 1 or 2 for the first, second or third radio button.
     */
    private int tag = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loading state shown before the first request; the callback replaces it with the content,
        // empty or error view.
        MultiStateUtils.toLoading(stateView);
        httpGoodsList(tag);
        initListener();
    }

    /**
     * Needs goodsListAdapter to exist, so initView must have run before this; with a null adapter,
     * setOnItemClickListener throws.
     */
    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at offset 0 with the current sort, so the answer
                // replaces the list.
                mPage = 0;
                httpGoodsList(tag);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances by whole pages of items: with a page size of 10, offset 20 asks for
                // items 20 to 29.
                mPage = mPage + Constants.PageSize;
                httpGoodsList(tag);
            }
        });
        goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is converted to a string, and the details screen receives it under
                // "goods_id" together with the cover.
                bundle.putString("goods_id", "" + mGoodsList.get(position).getId());
                bundle.putString("goods_image", mGoodsList.get(position).getCover());
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });
        // Tapping the empty or error view retries from the first page with the current sort.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            MultiStateUtils.toLoading(stateView);
            mPage = 0;
            httpGoodsList(tag);
        });
    }

    /**
     * The parameter shadows the field; the callback compares it with GoodsListActivity.this.tag to
     * tell whether the sort changed while the request was running. The category comes from the
     * intent extra "goods_id", so the launching screen must put the category id under that key.
     */
    private void httpGoodsList(int tag) {
        // The offset of this request; with its sort it tells an answer the user has since left.
        int offset = mPage;
        Map<String, String> map = new HashMap<>();
        map.put("category_id", getIntent().getStringExtra("goods_id"));
        map.put("offset", "" + mPage);
        map.put("limit", "" + Constants.PageSize);
        map.put("sort", "" + tag);
        addSubscribe(create(ApiService.class).goodsGoodsList(map), new BaseObserver<List<GoodsListBean>>(this) {
            @Override
            protected void onFail(int code, String error) {
                // Both spinners are stopped because a failure can answer either a refresh or a
                // load-more; the error view then replaces whatever was shown.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MultiStateUtils.toError1(stateView);
            }

            @Override
            protected void onSuccess(List<GoodsListBean> t, String message) {
                refreshLayout.finishRefresh();
                // Drops stale answers. If the user loaded offset 10 under sort 0 and then switched
                // to sort 1, mPage is now 0 and tag is 1, so the late page for offset 10 is
                // ignored instead of being appended to the new list.
                if (offset != mPage || tag != GoodsListActivity.this.tag) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (t == null) {
                    // keep the already loaded goods visible, as for an empty later page
                    if (mPage == 0) {
                        MultiStateUtils.toEmpty(stateView);
                    }
                    refreshLayout.finishLoadMore();
                    return;
                } else {
                    if (t.size() > 0) {
                        MultiStateUtils.toContent(stateView);
                        // Offset 0 replaces the list's contents in place, keeping the adapter's
                        // list reference; later offsets append through addData, which also
                        // notifies the adapter.
                        if (mPage == 0) {
                            mGoodsList.clear();
                            mGoodsList.addAll(t);
                            goodsListAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                            goodsListAdapter.addData(t);
                        }
                    } else {
                        // keep the already loaded goods visible when a later page is empty
                        if (mPage == 0) {
                            MultiStateUtils.toEmpty(stateView);
                        }
                        // An empty page ends paging: load-more reports no more data until
                        // setNoMoreData(false) is called, as onCheckedChanged does.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("商品列表");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The decoration's span count of 2 must match the two columns of the GridLayoutManager
        // below, or the spacing is computed for the wrong columns.
        rlGoods.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        goodsListAdapter = new GoodsListAdapter(R.layout.layout_home_goods_list, mGoodsList);
        rlGoods.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        rlGoods.setAdapter(goodsListAdapter);
        // Checked before the listener is attached, so this first selection does not reach
        // onCheckedChanged and start a second request alongside the one from initData.
        radioGroup.check(R.id.radio_one);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every switch resets the offset so the response replaces the current list instead of
        // appending to it, and lets the new list page again after the old one ran out.
        refreshLayout.setNoMoreData(false);
        // Each branch shows the loading state, sets the sort code and fetches from offset 0; an id
        // outside the three buttons changes nothing but the no-more-data flag.
        switch (checkedId) {
            case R.id.radio_one:
                MultiStateUtils.toLoading(stateView);
                tag = 0;
                mPage = 0;
                httpGoodsList(tag);
                break;
            case R.id.radio_two:
                MultiStateUtils.toLoading(stateView);
                tag = 1;
                mPage = 0;
                httpGoodsList(tag);
                break;
            case R.id.radio_three:
                MultiStateUtils.toLoading(stateView);
                tag = 2;
                mPage = 0;
                httpGoodsList(tag);
                break;
        }
    }
}
