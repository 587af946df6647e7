/*
 * Delivery address list with pull-to-refresh and load-more, where the mPage offset is shared by
 * every loading path. httpAddress loads one page and either replaces or extends mList, which the
 * adapter displays. Row buttons set an address as default (then reload from offset 0), delete one
 * locally after the server confirms, or open AddaddressActivity to edit it; the menu item opens it
 * to add one. EventBus "add" and "edit" events from that screen trigger a reload and "no_auth"
 * closes this screen. Started with the "tag" extra set to "select", tapping a row returns that
 * address to the caller.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.MyAddressListAdapter;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.AddressListBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址管理
 */
public class AddressListActivity extends CheckPermissionsActivity {
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * mPage is an item offset, not a page number. Each load-more adds Constants.PageSize, so the
     * third page goes out with offset 2 × PageSize. Any full rebuild resets it to 0, a deleted
     * address takes one off it and a failed load-more takes its page back off.
     */
    private int mPage = 0;
    /**
     * Created in initView over mList, which initData relies on when it sets listeners on it.
     */
    private MyAddressListAdapter mAdapter;
    /**
     * The adapter is given this same list, so clearing or filling it and then notifying updates
     * the rows, and positions from clicks index straight into it.
     */
    private List<AddressListBean> mList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The loading state stays until the first response sets content, empty or error.
        MultiStateUtils.toLoading(stateView);
        httpAddress();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at offset 0 makes the response replace the list instead of appending.
                mPage = 0;
                httpAddress();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With a PageSize of 10 the offsets sent are 0, 10, 20, and so on.
                mPage += Constants.PageSize;
                httpAddress();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_default:
                        // Only a non-default row sends a request; tapping the current default does
                        // nothing.
                        if (mList.get(position).getIs_default() == 0) {
                            httpDefault(mList.get(position).getId(), position);
                        }
                        break;
                    case R.id.tv_delete:
                        httpDelete(mList.get(position).getId());
                        break;
                    case R.id.tv_edit:
                        AddressListBean bean = mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "edit");
                        // flag "me" with type "edit" makes AddaddressActivity prefill from the
                        // bean and post "edit" on success, which reloads this list.
                        bundle.putString("flag", "me");
                        bundle.putSerializable("addressBean", bean);
                        startActivity(AddaddressActivity.class, bundle);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection mode applies only when the caller passed tag "select"; otherwise row taps
            // do nothing here.
            if (getIntent().getStringExtra("tag") != null) {
                if (getIntent().getStringExtra("tag").equals("select")) {
                    // The chosen address goes back as a serialized extra under
                    // Constants.RESULT_CODE.
                    setResult(Constants.RESULT_CODE, new Intent().putExtra("addressBean",mList.get(position)));
                    finish();
                }
            }

        });

        // Tapping the empty or error view shows loading and reloads from offset 0.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            MultiStateUtils.toLoading(stateView);
            mPage = 0;
            httpAddress();
        });
    }

    private void httpDelete(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        addSubscribe(create(ApiService.class).deleteaddressList(map), new BaseObserver<List<AddressListBean>>(this) {
            @Override
            protected void onSuccess(List<AddressListBean> data, String msg) {
                // Only the local row with this id is removed, and the offset moves back by one so
                // the next page starts at the right address. No reload follows.
                for (int i = mList.size() - 1; i >= 0; i--) {
                    if (mList.get(i).getId() == id) {
                        mList.remove(i);
                    }
                }
                // Example with PageSize 10: after two pages mPage is 10; one delete makes it 9, so
                // the next load-more asks for offset 19, the first address not yet shown.
                mPage--;
                mAdapter.notifyDataSetChanged();
                if (mList.size() == 0) {
                    MultiStateUtils.toEmpty1(stateView);
                }
            }

            @Override
            protected void onFail(int errCode, String errorMsg) {

            }
        });
    }

    private void httpDefault(int id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("is_default", "1");
        addSubscribe(create(ApiService.class).setDefault(map), new BaseObserver<List<AddressListBean>>(this) {
            @Override
            protected void onSuccess(List<AddressListBean> data, String msg) {
                // The whole list is reloaded from offset 0 so each row's default flag comes from
                // the server.
                mPage = 0;
                httpAddress();
            }

            @Override
            protected void onFail(int errCode, String errorMsg) {

            }
        });
    }

    /**
     * Sends offset mPage and limit PageSize. Offset 0 replaces the list, a later offset appends,
     * and an empty page ends load-more. A null list shows the empty state at offset 0 only.
     */
    private void httpAddress() {
        Map<String, String> map = new HashMap<>();
        // Offset and limit go as strings because the request map holds only strings.
        map.put("offset", mPage + "");
        map.put("limit", Constants.PageSize + "");
        addSubscribe(create(ApiService.class).addressList(map), new BaseObserver<List<AddressListBean>>(this) {
            @Override
            protected void onFail(int errCode, String errorMsg) {
                // Both are finished because either a refresh or a load-more may be the request
                // that failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // a failed further page keeps the loaded addresses and is asked for again next time
                if (mPage == 0) {
                    MultiStateUtils.toError1(stateView);
                } else {
                    mPage -= Constants.PageSize;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // a further page lost to the network is handled as a failed one
                if (mPage != 0) {
                    onFail(0, e.getMessage());
                }
            }

            @Override
            protected void onSuccess(List<AddressListBean> data, String msg) {
                refreshLayout.finishRefresh();
                // A null list ends the load-more spinner but does not mark the list as complete.
                if (data == null) {
                    if (mPage == 0) {
                        MultiStateUtils.toEmpty(stateView);
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    if (data.size() > 0) {
                        MultiStateUtils.toContent(stateView);
                        if (mPage == 0) {
                            // Clearing and refilling keeps the same list instance the adapter
                            // holds.
                            mList.clear();
                            mList.addAll(data);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            refreshLayout.finishLoadMore();
                            // addData appends to the adapter's list, which is mList, and updates
                            // only the new rows.
                            mAdapter.addData(data);
                        }
                    } else {
                        // an empty further page keeps the already loaded addresses visible
                        if (mPage == 0) {
                            MultiStateUtils.toEmpty(stateView);
                        }

                        // The load-more footer is put into its no-more-data state.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("收货地址管理");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Rows are separated by an 8 dp gap drawn in gray4.
        RecyclerSpacingItemDecoration spacingItemDecoration = new RecyclerSpacingItemDecoration(mContext, RecyclerView.VERTICAL, DensityUtils.dp2px(mContext, 8), 0, 0, getResources().getColor(R.color.gray4));
        recyclerView.addItemDecoration(spacingItemDecoration);
        mAdapter = new MyAddressListAdapter(R.layout.rl_item_address_list, mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers this screen with EventBus so onEvent receives the events posted by
        // AddaddressActivity.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shared menu's item is retitled "添加" here.
        menu.findItem(R.id.item_preservation).setTitle("添加");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_preservation) {
            // flag "me" with type "add" makes the new screen post "add" on success, which reloads
            // this list.
            startActivity(new Intent(mContext, AddaddressActivity.class).putExtra("type", "add").putExtra("flag", "me"));
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventType) {
        // Both events restart from offset 0, so the changed or new address appears after a full
        // reload.
        if ("add".equals(eventType) || "edit".equals(eventType)) {
            mPage = 0;
            httpAddress();
        } else if (eventType.equals("no_auth")) {
            finish();
        }
    }
}
