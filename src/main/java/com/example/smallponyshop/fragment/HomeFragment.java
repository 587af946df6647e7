/*
 * Runs the shop's home screen: a banner, a category menu, recommended goods, group-buy goods, a
 * notice line and the city of the default address. initView(View) builds the three grid lists and
 * their adapters before any listeners are attached, then fetches the banner delay once. Each
 * onResume resets the group-buy offset to 0 and fires the address, home-data and group-buy
 * requests without waiting on one another. Pull-to-refresh and the empty/error retry repeat the
 * last two, and only the group-buy list pages by mPage. Item taps open detail screens with string
 * ids, and a menu tap saves its id and posts an EventBus event.
 */
package com.example.smallponyshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.AddaddressActivity;
import com.example.smallponyshop.activity.CollageGoodsDetailsActivity;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.HomeAddressManageActivity;
import com.example.smallponyshop.activity.SearchActivity;
import com.example.smallponyshop.adapter.HomeGoodsAdapter;
import com.example.smallponyshop.adapter.HomeMenuListAdapter;
import com.example.smallponyshop.adapter.HomePTGoodsAdapter;
import com.example.smallponyshop.base.BaseFragment;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.AddressListBean;
import com.example.smallponyshop.bean.HomeDataBean;
import com.example.smallponyshop.bean.PTGoodsBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.GlideImageLoader;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.example.smallponyshop.view.GridSpacingItemDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_menu)
    RecyclerView rlMenu;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.tv_pt_activity)
    TextView tvPtActivity;
    @BindView(R.id.rl_pt_goods)
    RecyclerView rlPtGoods;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.dz_tv)
    TextView dzTV;
    private HomeGoodsAdapter mGoodsAdapter; //商品列表
    private HomePTGoodsAdapter ptGoodsAdapter;//拼团商品列表
    /**
     * Backing list for mGoodsAdapter; getData clears and refills it in place, so the adapter built
     * over this same list and the click handler's index lookup stay in step.
     */
    private List<HomeDataBean.RecGoodsBean> mGoodsList = new ArrayList<>();
    /**
     * Backing list for ptGoodsAdapter; a first-page response replaces its contents and later pages
     * are appended through the adapter.
     */
    private List<PTGoodsBean> mPTList = new ArrayList<>();

    private HomeMenuListAdapter menuListAdapter;
    /**
     * Category entries for the four-column menu; a response with no categories leaves them as they
     * are.
     */
    private List<HomeDataBean.CategoryBean> mMenuList = new ArrayList<>();

    private int page = 1;
    private int tag = 1;

    /**
     * Item offset sent with the group-buy request, not a page number: it is 0 for the first page
     * and rises by Constants.PageSize per load-more, so after two load-mores it is 2 × PageSize.
     */
    private int mPage = 0;
    /** The add-address screen is offered once, so backing out of it does not bring it back on resume. */
    private boolean addressAsked;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * Order matters: initView() creates the three adapters that initListener() then registers
     * click listeners on, so calling them the other way round would hit null adapters. getConfig()
     * runs only here, so the banner delay is fetched once per view creation.
     */
    @Override
    protected void initView(View view) {
        initView();
        initData();
        initListener();
        getConfig();
    }

    /**
     * Every return to the fragment shows the loading state and starts again from the first
     * group-buy page, while also re-reading the address and home data.
     */
    @Override
    public void onResume() {
        super.onResume();
        MultiStateUtils.toLoading(stateView);
        mPage = 0;
        httpAddress();
        getData();
        getPtGoodsList();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to offset 0 makes getPtGoodsList replace its list rather than append
                // to it.
                mPage = 0;
                getData();
                getPtGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only getPtGoodsList reads mPage; getData sends no offset, so a load-more also
                // reloads the same home data.
                mPage = mPage + Constants.PageSize;
                getData();
                getPtGoodsList();
            }
        });
        menuListAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The id is saved as a string before the event is posted, so a receiver that reads
            // menu_id on the event already sees the new value.
            SPUtils.put(mContext, "menu_id", menuListAdapter.getItem(i).getId() + "");
            EventBus.getDefault().post("to_type");
        });
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                // Position i indexes mGoodsList directly, which matches the adapter because the
                // adapter wraps this same list.
                bundle.putString("goods_id", mGoodsList.get(i).getId() + "");
                bundle.putString("goods_image", mGoodsList.get(i).getCover());
                mContext.startActivity(GoodsDetailsActivity.class, bundle);
            }
        });
        ptGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                // goods_id comes from the nested goods object, while pt_id is the group-buy
                // entry's own id; all values travel as strings.
                bundle.putString("goods_id", mPTList.get(i).getGoods().getId() + "");
                bundle.putString("goods_image", mPTList.get(i).getGoods_cover());
                bundle.putString("pt_id", mPTList.get(i).getId() + "");
                mContext.startActivity(CollageGoodsDetailsActivity.class, bundle);
            }
        });
        // A retry from the empty or error view reloads both lists from offset 0 but does not
        // re-read the address.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            MultiStateUtils.toLoading(stateView);
            mPage = 0;
            getData();
            getPtGoodsList();
        });
    }

    private void initView() {
        // A TextView with marquee ellipsizing only scrolls while it is selected or focused.
        tvNotice.setSelected(true);
        rlMenu.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        rlGoods.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rlGoods.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        rlPtGoods.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rlPtGoods.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        // Turning off focus and nested scrolling leaves scrolling to the outer NestedScrollView,
        // so the lists neither scroll on their own nor pull the page toward themselves by taking
        // focus.
        rlMenu.setFocusable(false);
        rlMenu.setNestedScrollingEnabled(false);
        rlGoods.setFocusable(false);
        rlGoods.setNestedScrollingEnabled(false);
        rlPtGoods.setFocusable(false);
        rlPtGoods.setNestedScrollingEnabled(false);

        // Each adapter wraps its field list directly, so editing the list in place and calling
        // notifyDataSetChanged is enough to refresh it.
        menuListAdapter = new HomeMenuListAdapter(R.layout.layout_home_menu_list, mMenuList);
        rlMenu.setAdapter(menuListAdapter);

        mGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_list, mGoodsList);
        rlGoods.setAdapter(mGoodsAdapter);

        ptGoodsAdapter = new HomePTGoodsAdapter(R.layout.layout_home_pt_goods_list, mPTList);
        rlPtGoods.setAdapter(ptGoodsAdapter);

        banner.setImageLoader(new GlideImageLoader(ImageView.ScaleType.CENTER_CROP, DensityUtils.dp2px(mContext, 0)));
    }

    private void getConfig() {
        Map<String, String> map = new HashMap<>();
        // Asks for the single config entry banner_speed.
        map.put("name", "banner_speed");
        mContext.addSubscribe(mContext.create(ApiService.class).getConfigByName(map), new BaseObserver<String>(mContext) {
            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(String data, String msg) {
                // The value is read as whole seconds and converted to the banner's milliseconds,
                // so "3" gives 3000; data must parse as an integer.
                banner.setDelayTime(Integer.parseInt(data) * 1000);
            }
        });
    }

    private void httpAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("offset", "0");
        // Offset 0 with limit 10000 fetches the whole address list in one request.
        map.put("limit", "10000");
        mContext.addSubscribe(mContext.create(ApiService.class).addressList(map), new BaseObserver<List<AddressListBean>>(mContext) {

            @Override
            protected void onSuccess(List<AddressListBean> data, String msg) {
                if (data == null) return;
                if (data.size() > 0) {
                    // Each address with is_default 1 overwrites the label, so if two are flagged
                    // the later one in the list wins; if none is flagged the label keeps its
                    // earlier text.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getIs_default() == 1) {

                            dzTV.setText(data.get(i).getCity_id_text());
                        }
                    }
                } else if (!addressAsked) {
                    //手动添加地址
                    addressAsked = true;
                    startActivity(new Intent(mContext, AddaddressActivity.class)
                            .putExtra("flag", "home"));
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    private void getPtGoodsList() {
        Map<String, String> map = new HashMap<>();
        // Asks for at most Constants.PageSize entries, starting at item offset mPage.
        map.put("offset", mPage + "");
        map.put("limit", Constants.PageSize + "");
        mContext.addSubscribe(mContext.create(ApiService.class).homePTGoodsData(map), new BaseObserver<List<PTGoodsBean>>(mContext) {
            @Override
            protected void onFail(int code, String msg) {
                // Both finish calls run because the request may have been started by either a
                // refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MultiStateUtils.toError1(stateView);
            }

            @Override
            protected void onSuccess(List<PTGoodsBean> data, String msg) {
                // Only the refresh is finished here; a load-more is finished below, either when
                // its page is appended or when no more data is reported.
                refreshLayout.finishRefresh();
                if (data == null) {
                    MultiStateUtils.toEmpty(stateView);
                    return;
                }
                // getData sets the same state view, so whichever of the two responses arrives last
                // decides what is shown; a failed home request that answers after this success
                // still ends on the error view.
                MultiStateUtils.toContent(stateView);
                //拼团信息
                if (data.size() > 0) {
                    tvPtActivity.setVisibility(View.VISIBLE);
                    // Offset 0 means a fresh load from resume, refresh or retry, so the list is
                    // replaced; any other offset appends the page through addData.
                    if (mPage == 0) {
                        mPTList.clear();
                        mPTList.addAll(data);
                        ptGoodsAdapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.finishLoadMore();
                        ptGoodsAdapter.addData(data);
                    }
                } else {
                    // An empty first page hides the group-buy heading until a page has items. Any
                    // empty page ends load-more.
                    if (mPage == 0) tvPtActivity.setVisibility(View.GONE);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Sends the city stored under city, or an empty string if none is stored.
        map.put("city_name", (String) SPUtils.get(mContext, "city", ""));
        mContext.addSubscribe(mContext.create(ApiService.class).homeData(map), new BaseObserver<HomeDataBean>(mContext) {
            @Override
            protected void onFail(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MultiStateUtils.toError1(stateView);
            }

            @Override
            protected void onSuccess(HomeDataBean data, String msg) {
                refreshLayout.finishRefresh();
                if (data == null) {
                    MultiStateUtils.toEmpty(stateView);
                    return;
                }
                MultiStateUtils.toContent(stateView);
                // The banner is only reset when the response carries a banner list.
                if (data.getBanner() != null) {
                    List<String> list = getImages(data.getBanner());
                    banner.setImages(list);
                    banner.start();
                }

                // An empty category list leaves the previous menu in place instead of clearing it.
                if (data.getCategory().size() > 0) {
                    mMenuList.clear();
                    mMenuList.addAll(data.getCategory());
                    menuListAdapter.notifyDataSetChanged();
                }
                // An empty recommendation list hides the heading but keeps previously loaded
                // items; a later non-empty one shows it again.
                if (data.getRecGoods().size() > 0) {
                    tvRecommend.setVisibility(View.VISIBLE);
                    mGoodsList.clear();
                    mGoodsList.addAll(data.getRecGoods());
                    mGoodsAdapter.notifyDataSetChanged();
                } else {
                    tvRecommend.setVisibility(View.GONE);
                }
                //公告
                String noticeText = "";
                // Each title is followed by two spaces, so titles A and B give "A  B  "; an empty
                // notice list sets empty text.
                for (int i = 0; i < data.getNotice().size(); i++) {
                    noticeText = noticeText + data.getNotice().get(i).getTitle() + "  ";
                }
                tvNotice.setText(noticeText);
            }
        });
    }

    /**
     * Builds the banner's image strings by prefixing Constants.IP2 to each img path; a null list
     * gives an empty list.
     */
    private List<String> getImages(List<HomeDataBean.BannerBean> data) {
        List<String> list = new ArrayList<>();
        if (data != null) {
            for (HomeDataBean.BannerBean liBean : data) {
                list.add(Constants.IP2 + liBean.getImg());
            }
        }
        return list;
    }

    /**
     * A tap on tv_recommend matches no case and does nothing; the address icon and the address
     * label lead to the same screen.
     */
    @OnClick({R.id.ll_search, R.id.tv_recommend, R.id.dz_iv, R.id.dz_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                mContext.goToActivity(SearchActivity.class);
                break;
            case R.id.dz_iv:
            case R.id.dz_tv:
                startActivity(new Intent(mContext, HomeAddressManageActivity.class));
                break;
        }
    }

    /**
     * Left empty; loading starts from onResume and from the refresh listeners.
     */
    @Override
    protected void initData() {

    }
}
