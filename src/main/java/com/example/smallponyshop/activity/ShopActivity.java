/*
 * Shows one store, chosen by the intent's "id" extra: its name, its city plus address, its logo,
 * and a two-column grid of its goods. A single request, httpShop, fills everything. It runs on
 * start, on pull-to-refresh and on a tap of the empty or error state. Tapping a goods item opens
 * GoodsDetailsActivity with that item's id and cover. initListener sets a listener on
 * mGoodsAdapter, which initView creates, so initView must run before initData.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.ShopGoodsAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.ShopBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.view.GridSpacingItemDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.goods_attr)
    TextView goodsAttr;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;

    private ShopGoodsAdapter mGoodsAdapter;
    /**
     * This is the list given to ShopGoodsAdapter. httpShop refills this same object and notifies
     * the adapter, and the click handler reads positions from it.
     */
    private List<ShopBean.GoodslistBean> mGoodsList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The loading state is shown before the first request. Success switches to content and
        // failure switches to error.
        MultiStateUtils.toLoading(stateView);
        httpShop();
        initListener();

    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> httpShop());
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            MultiStateUtils.toLoading(stateView);
            httpShop();
        });
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mGoodsList directly, so the list and the adapter must hold the
                // same items. The id goes across as a string.
                bundle.putString("goods_id",mGoodsList.get(position).getId()+"");
                bundle.putString("goods_image",mGoodsList.get(position).getCover());
                startActivity(GoodsDetailsActivity.class,bundle);
            }
        });
    }

    private void httpShop() {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", getIntent().getStringExtra("id"));
        addSubscribe(create(ApiService.class).shopDetails(map), new BaseObserver<ShopBean>(this) {
            @Override
            protected void onSuccess(ShopBean bean, String msg) {
                // The refresh ends and content shows before the null check, so a null body leaves
                // the old data on screen rather than a spinner.
                refreshLayout.finishRefresh();
                MultiStateUtils.toContent(stateView);
                if (bean == null) {
                    return;
                }
                shopName.setText(bean.getStore().getName());
                // City name and address are joined with no separator between them.
                shopAddress.setText(bean.getStore().getCity_name() + bean.getStore().getAddress());
                GlideUtils.load(mContext, Constants.IP2 + bean.getStore().getLogo(), shopImage, new RequestOptions());

                // Clearing first makes a refresh replace the goods instead of appending
                // duplicates.
                mGoodsList.clear();
                mGoodsList.addAll(bean.getGoodslist());
                mGoodsAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFail(int code, String msg) {
                refreshLayout.finishRefresh();
                // Both refresh and load-more are ended, so whichever gesture started the request
                // stops its indicator.
                refreshLayout.finishLoadMore();
                MultiStateUtils.toError1(stateView);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("店铺");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Items are spaced 10dp, converted to pixels for this screen density, between the two
        // columns.
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true);
        rlGoods.addItemDecoration(spacingItemDecoration);
        mGoodsAdapter = new ShopGoodsAdapter(R.layout.layout_home_goods_list, mGoodsList);
        rlGoods.setAdapter(mGoodsAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }
}
