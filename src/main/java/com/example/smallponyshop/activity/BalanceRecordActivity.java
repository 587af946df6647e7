/*
 * Shows the user's balance records in a paged list that supports pull-to-refresh and load-more.
 * The first page starts in initData, and both swipe gestures and a tap on the empty or error view
 * run the same httpData request. mPage is the shared state that decides whether a response
 * replaces the list or is added to the end. The response callback uses the adapter built in
 * initView, so that view setup must already have run when a result arrives. A toolbar menu entry
 * opens the balance screen.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.BalanceRecordAapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.BalanceRecordBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.view.RecyclerSpacingItemDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateView)
    MultiStateView stateView;

    /**
     * This is a row offset, not a page number. Load-more adds Constants.PageSize to it, so if
     * PageSize were 10, the third request would send offset 20. A failed load-more takes its page
     * back off.
     */
    private int mPage = 0;
    /**
     * Built in initView over mList, and used by the response callback for both full redraws and
     * appends.
     */
    private BalanceRecordAapter balanceRecordAapter;
    /**
     * Handed to the adapter in initView; a first-page result clears it and then refills it.
     */
    private List<BalanceRecordBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Shows the loading state before the first request, so the screen is not empty while
        // waiting.
        MultiStateUtils.toLoading(stateView);
        httpData();
    }

    //请求数据
    private void httpData() {
        // Both values are sent as strings; after a refresh the request carries offset "0" and
        // limit set to Constants.PageSize.
        Map<String, String> params = new HashMap<>();
        params.put("offset", mPage + "");
        params.put("limit", Constants.PageSize + "");
        // The call is subscribed through addSubscribe, and its result arrives in the BaseObserver
        // methods below.
        ApiService service = create(ApiService.class);
        addSubscribe(service.balanceRecord(params), new BaseObserver<List<BalanceRecordBean>>(this) {
            @Override
            protected void onSuccess(List<BalanceRecordBean> list, String message) {
                // Called on every success path, so the pull header stops whether the request came
                // from a refresh or from load-more.
                refreshLayout.finishRefresh();
                // A null list shows the empty view only for the first page; a later page just ends
                // loading without marking the list as finished.
                if (list == null) {
                    if (mPage == 0) {
                        MultiStateUtils.toEmpty(stateView);
                    }
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A first page replaces everything and redraws the whole list, while a later page
                // is added to the end through addData.
                if (list.size() > 0) {
                    MultiStateUtils.toContent(stateView);
                    if (mPage == 0) {
                        mList.clear();
                        mList.addAll(list);
                        balanceRecordAapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.finishLoadMore();
                        balanceRecordAapter.addData(list);
                    }
                } else {
                    // keep already loaded records visible when a further page comes back empty
                    if (mPage == 0) {
                        MultiStateUtils.toEmpty(stateView);
                    }
                    // Tells the footer there is nothing more to load; this holds both for an empty
                    // first page and for an empty later page.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                // Both indicators are stopped because the failed request could have been either a
                // refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // a failed further page keeps the loaded records and is asked for again next time
                if (mPage == 0) {
                    // The error view appears only when nothing has been loaded yet.
                    MultiStateUtils.toError1(stateView);
                } else {
                    mPage -= Constants.PageSize;
                }
            }

            @Override
            public void onError(Throwable e) {
                // For the first page only the base handling runs here; onFail is called only for
                // later pages, with code 0.
                super.onError(e);
                // a further page lost to the network is handled as a failed one
                if (mPage != 0) {
                    onFail(0, e.getMessage());
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar acts as the action bar with its own title hidden, so only the custom
        // toolbarTitle text is shown.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("余额记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes this screen.
                finish();
            }
        });
        balanceRecordAapter = new BalanceRecordAapter(R.layout.item_balance_record, mList);
        // Draws a 1dp divider in the gray1 color between rows.
        recyclerView.addItemDecoration(new RecyclerSpacingItemDecoration(mContext, RecyclerView.VERTICAL, DensityUtils.dp2px(mContext, 1),
                0, 0, mContext.getResources().getColor(R.color.gray1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        recyclerView.setAdapter(balanceRecordAapter);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the offset to 0 makes the response replace the list instead of adding
                // to it.
                mPage = 0;
                httpData();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset moves forward before the request is sent, so httpData asks for the
                // rows that follow the ones already shown.
                mPage = mPage + Constants.PageSize;
                httpData();
            }
        });

        // A tap on the empty or error view shows loading again and reloads from the first page.
        MultiStateUtils.setEmptyAndErrorClick(stateView,() -> {
            MultiStateUtils.toLoading(stateView);
            mPage = 0;
            httpData();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the menu_web menu, whose item_preservation entry is renamed below.
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Renames the entry to "充值" (recharge) each time the menu is prepared.
        menu.findItem(R.id.item_preservation).setTitle("充值");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_preservation){
            startActivity(new Intent(mContext, MyBalanceActivity.class));
        }
        // Returns true for every item, including those other than item_preservation, without
        // calling super.
        return true;
    }
}
