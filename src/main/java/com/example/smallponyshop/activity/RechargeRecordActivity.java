/*
 * Shows the user's recharge history in a list with pull-to-refresh and a multi-state container
 * (loading, content, empty and error). initData switches to loading and calls httpData. httpData
 * requests the record list and, when the reply arrives, either fills mList (the list handed to the
 * adapter built in initView) or switches to the empty or error state. Pull-to-refresh and the
 * empty/error click both reset mPage to 0 and call httpData again. Load-more only closes its
 * footer after a delay. onCreate binds the annotated view fields by id.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.RechargeRecordAapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.RechargeRecordBean;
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
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;

    /**
     * Created in initView. onSuccess calls into it, so initView must have run before a response
     * arrives.
     */
    private RechargeRecordAapter rechargeRecordAapter;
    private List<RechargeRecordBean> mList = new ArrayList<>();
    /**
     * Page selector: 0 means the response replaces the list, and any other value appends the
     * response to it.
     */
    private int mPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        MultiStateUtils.toLoading(stateView);
        httpData();
    }

    private void httpData() {
        // The request and its observer are handed to addSubscribe together, and the result comes
        // back through the observer's onSuccess or onFail.
        addSubscribe(create(ApiService.class).rechargeRecord(), new BaseObserver<List<RechargeRecordBean>>(RechargeRecordActivity.this) {
            @Override
            protected void onSuccess(List<RechargeRecordBean> data, String msg) {
                // The refresh header is closed first in every success case, whether the data is
                // null, empty or filled.
                refreshLayout.finishRefresh();
                // A null reply and an empty reply both show the empty state. Only the empty reply
                // also marks load-more as having no more data.
                if (data == null) {
                    MultiStateUtils.toEmpty(stateView);
                } else {
                    if (data.size() > 0) {
                        MultiStateUtils.toContent(stateView);
                        // Example: with mPage 0 and three records, mList ends up holding exactly
                        // those three records and the adapter is notified. With mPage above 0, the
                        // records are added after the existing rows through addData, and the
                        // load-more footer is closed.
                        if (mPage == 0) {
                            mList.clear();
                            mList.addAll(data);
                            rechargeRecordAapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                            rechargeRecordAapter.addData(data);
                        }
                    } else {
                        MultiStateUtils.toEmpty(stateView);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                // Both indicators are closed because a failure can follow either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MultiStateUtils.toError1(stateView);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        //初始化toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("充值记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rechargeRecordAapter = new RechargeRecordAapter(R.layout.item_balance_record, mList);
        // Draws a 1dp divider in the gray1 colour between the vertical items. The dp value is
        // converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new RecyclerSpacingItemDecoration(mContext,
                RecyclerView.VERTICAL, DensityUtils.dp2px(mContext, 1.0F), 0, 0, mContext.getResources().getColor(R.color.gray1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        recyclerView.setAdapter(rechargeRecordAapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 0;
                httpData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is made here. The footer just closes after Constants.REFRESH_TIME.
                refreshLayout.finishLoadMore(Constants.REFRESH_TIME);
            }
        });
        // A retry from the empty or error screen shows the loading state again and reloads from
        // the first page.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            //错误、空点击事件
            MultiStateUtils.toLoading(stateView);
            mPage = 0;
            httpData();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through RechargeRecordActivity_ViewBinding, after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }
}
