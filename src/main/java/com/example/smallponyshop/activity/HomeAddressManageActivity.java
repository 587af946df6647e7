/*
 * Lists the user's addresses and lets a tap make one of them the default. onResume reloads the
 * full list through httpAddress, so the list is fresh on first display and again after returning
 * from the add screen that the toolbar menu opens. A tap calls httpDefault. Only after the server
 * accepts the change is the address's city text saved under "city" through SPUtils, and then the
 * screen closes.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.HomeAddressAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.AddressListBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页切换地址：点一条地址设为默认，并把它的城市存为首页数据用的 "city"，然后返回首页。
 */
public class HomeAddressManageActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HomeAddressAdapter mAdapter;
    private List<AddressListBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_address_manage;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("选择地址");
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HomeAddressAdapter(R.layout.item_home_address, mList);
        recyclerView.setAdapter(mAdapter);
        // The bean is read from mList at tap time. mList is the list the adapter was given, so
        // positions line up.
        mAdapter.setOnItemClickListener((adapter, view, position) -> httpDefault(mList.get(position)));
    }

    /**
     * 新增地址回来后也要刷新，所以放在 onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        httpAddress();
    }

    private void httpAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("offset", "0");
        // Offset 0 and limit 10000 fetch every address in one request, so this screen has no
        // paging.
        map.put("limit", "10000");
        addSubscribe(create(ApiService.class).addressList(map), new BaseObserver<List<AddressListBean>>(this) {
            @Override
            protected void onSuccess(List<AddressListBean> data, String msg) {
                // The list is cleared before the null check, so a null reply empties it instead of
                // leaving old entries on screen.
                mList.clear();
                if (data != null) {
                    mList.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    private void httpDefault(AddressListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("is_default", "1");
        addSubscribe(create(ApiService.class).setDefault(map), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object data, String msg) {
                // The city is written only on success, so a failed default change leaves the
                // stored city as it was.
                SPUtils.put(mContext, "city", bean.getCity_id_text());
                finish();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the menu_web menu and gives its item_preservation entry a new title of "add" in
        // onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.item_preservation).setTitle("添加");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_preservation) {
            // The "flag" extra tells the add screen it was opened from here. The new address shows
            // up when onResume reloads the list.
            startActivity(new Intent(mContext, AddaddressActivity.class).putExtra("flag", "home"));
        }
        // Returns true for every item, including the toolbar's up button, so none of them reach
        // the superclass.
        return true;
    }
}
