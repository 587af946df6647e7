/*
 * Shows one product's details screen. On start it requests the product details and a coupon list
 * in parallel, and grey placeholders cover the page until the details reply fills the texts,
 * banner, HTML body, comments, favourite icon and shop row. The loaded goodsDetailsBean is the
 * shared state: each click handler that reads it returns early while it is still null. The
 * add-to-cart and buy-now buttons open the same singleton dialog helper, with tag recording which
 * button opened it. When the helper calls back onClick, tag decides between a cart request and
 * opening the order screen. The reply handlers use the placeholder helper and comment adapter
 * created in initView, so initView must run before the details reply arrives.
 */
package com.example.smallponyshop.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.GoodsCommentListAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.AddShopCartBean;
import com.example.smallponyshop.bean.CouponListBean;
import com.example.smallponyshop.bean.GoodsDetailsBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.interfaces.OnClickListeners;
import com.example.smallponyshop.interfaces.ReceiveOnClickListeners;
import com.example.smallponyshop.utils.AddShopCartDialogUtils;
import com.example.smallponyshop.utils.CouponListDialogUtils;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.EventBusHelper;
import com.example.smallponyshop.utils.GlideImageLoader;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.HtmlUtils;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * Both dialog helpers are singletons that hold this screen as their listener: the cart dialog
 * reports the chosen spec and count through onClick, and the coupon dialog reports a claimed
 * coupon id through onClickListener.
 */
public class GoodsDetailsActivity extends BaseActivity implements OnClickListeners, ReceiveOnClickListeners {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_comment)
    RecyclerView rlComment;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_sale_num)
    TextView tvGoodsSaleNum;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.countdown)
    CountdownView countdown;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_add_shopCart)
    TextView tvAddShopCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.customScrollview)
    NestedScrollView customScrollview;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_line)
    View tvLine;
    /**
     * The view ids of tvOne to tvEight are among those given a grey placeholder in initView until
     * the details load.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_eight)
    TextView tvEight;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private GoodsCommentListAdapter goodsCommentListAdapter;
    /**
     * The comment adapter is built over this same list instance, so appending to it and notifying
     * updates the list on screen; assigning a new list would detach the adapter.
     */
    private List<GoodsDetailsBean.CommentListBean> commentListBeans = new ArrayList<>();
    /**
     * Stays null until a non-null details reply arrives.
     */
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * Read from the intent extra "goods_id" and used for the favourite, comment, cart and order
     * requests.
     */
    private String goods_id = "";
    /**
     * dialog is shown by the add-to-cart button and dialog1 by buy-now; onClick dismisses the one
     * that matches tag.
     */
    private Dialog dialog, dialog1;
    /**
     * Last spec key reported by the cart dialog; an empty value means no spec was chosen.
     */
    private String attrid = "";
    private List<CouponListBean> couponListBean = new ArrayList<>();
    /**
     * Stays 0 in this class, so only the first page of coupons is requested.
     */
    private int mPage = 0;
    private String goods_price;
    /**
     * 0 until a cart or buy button is pressed, then 1 for add-to-cart and 2 for buy-now; any other
     * value makes onClick do nothing after its checks.
     */
    private int tag;
    private Broccoli mBroccoli;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the views of the layout returned
        // by getLayoutId.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        goods_id = getIntent().getStringExtra("goods_id");
        // Neither request waits for the other, so the coupon label and the details may fill in
        // either order.
        httpDetails();
        httpCoupon();
    }

    //商品详情
    private void httpDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("goods_id"));
        addSubscribe(create(ApiService.class).goodsDetails(map), new BaseObserver<GoodsDetailsBean>(this) {
            @Override
            protected void onSuccess(GoodsDetailsBean goodsDetailsBean, String msg) {
                // A null body changes nothing: the placeholders stay and goodsDetailsBean stays
                // null, so the click handlers keep returning early.
                if (goodsDetailsBean != null) {
                    llEmpty.setVisibility(View.GONE);
                    mBroccoli.clearAllPlaceholders();
                    GoodsDetailsActivity.this.goodsDetailsBean = goodsDetailsBean;
                    tvGoodsName.setText(goodsDetailsBean.getName());
                    tvMarketPrice.setText("¥" + goodsDetailsBean.getMarket_price());
                    // setFlags replaces every paint flag, so the anti-alias flag is OR'ed in next
                    // to the strike-through to keep it.
                    tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvGoodsPrice.setText("¥" + goodsDetailsBean.getShop_price());
                    tvGoodsSaleNum.setText("月销量" + goodsDetailsBean.getSales_count());
                    tvCommentNum.setText("产品评价(" + goodsDetailsBean.getComment_count() + ")");
                    // TextUtils.isEmpty is true for null as well as "", and either hides the
                    // remark line.
                    if (TextUtils.isEmpty(goodsDetailsBean.getGoods_remark())) {
                        tvMs.setVisibility(View.GONE);
                    } else {
                        tvMs.setText(goodsDetailsBean.getGoods_remark());
                    }
                    // The logo path is relative and is prefixed with Constants.IP2 to form the URL
                    // loaded by Glide.
                    GlideUtils.load(mContext, Constants.IP2 + goodsDetailsBean.getStore().getLogo(), shopImage, new RequestOptions());
                    shopName.setText(goodsDetailsBean.getStore().getName());
                    if (goodsDetailsBean.getImages() != null && goodsDetailsBean.getImages().size() > 0) {
                        List<String> imagesList = getImages(goodsDetailsBean.getImages());
                        // Auto-play is off, so the user swipes through the images by hand.
                        banner.setImages(imagesList)
                                .isAutoPlay(false)
                                .start();
                    }
                    if (goodsDetailsBean.getContent() != null
                            && !goodsDetailsBean.getContent().equals("")) {
                        web.loadDataWithBaseURL("file://", HtmlUtils.getHtml1(goodsDetailsBean.getContent(), 13), "text/html", "utf-8", "about:blank");
                    }
                    llBuy.setVisibility(View.VISIBLE);
                    // Comments are appended to the adapter's list; with none, the "more" label is
                    // hidden.
                    if (goodsDetailsBean.getCommentList() != null
                            && goodsDetailsBean.getCommentList().size() > 0) {
                        commentListBeans.addAll(goodsDetailsBean.getCommentList());
                        goodsCommentListAdapter.notifyDataSetChanged();
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                    // A flag of 1 shows the filled icon and 0 the outline icon; any other value
                    // leaves the icon from the layout.
                    if (goodsDetailsBean.getIsCollect() == 1) {
                        ivCollection.setImageResource(R.drawable.ic_collection_check);
                    } else if (goodsDetailsBean.getIsCollect() == 0) {
                        ivCollection.setImageResource(R.drawable.ic_collection);
                    }
                    // Kept apart from the bean so it can be handed to the cart dialog as the price
                    // to show.
                    goods_price = goodsDetailsBean.getShop_price();
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

        });
    }

    /**
     * Prefixes every relative image path with Constants.IP2, in order; an empty list gives an
     * empty list.
     */
    private List<String> getImages(List<String> list) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            images.add(Constants.IP2 + list.get(i));
        }
        return images;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("商品详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodsCommentListAdapter = new GoodsCommentListAdapter(R.layout.layout_comment_list, commentListBeans);
        rlComment.setLayoutManager(new LinearLayoutManager(this.mContext));
        rlComment.setAdapter(goodsCommentListAdapter);
        // With nested scrolling off, the comment list scrolls along with the outer
        // NestedScrollView instead of on its own.
        rlComment.setNestedScrollingEnabled(false);
        rlComment.setFocusable(false);

        // Keeps the WebView from taking focus while the page is laid out.
        web.setFocusable(false);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader(ImageView.ScaleType.CENTER_CROP, DensityUtils.dp2px(this.mContext, 0)));
        // Both helpers are singletons, so this screen becomes the one that receives their
        // callbacks until another screen registers or onDestroy clears it.
        AddShopCartDialogUtils.getInstance().setOnClickListeners(this);
        CouponListDialogUtils.getInstance().setOnClickListeners(this);

        mBroccoli = new Broccoli();
        mBroccoli.setCotor(getResources().getColor(R.color.gray4));
        // Each id listed here gets a placeholder that stays until clearAllPlaceholders runs in the
        // details reply.
        mBroccoli.addPlaceholders(mContext,R.id.tv_one,R.id.tv_two,R.id.goods_image,R.id.goods_name,R.id.goods_num,
                R.id.tv_three,R.id.tv_four,R.id.tv_five,R.id.tv_six,R.id.tv_seven,R.id.tv_eight);
        mBroccoli.show();
    }

    @OnClick({R.id.iv_collection, R.id.ll_comment, R.id.ll_coupon, R.id.tv_add_shopCart, R.id.tv_buy_now, R.id.tv_go_shop})
    public void onViewClicked(View view) {
        // One bundle serves every case, and each case that starts a screen fills only its own
        // keys.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_collection://收藏、取消收藏
                // An empty stored "uid" means nobody is logged in, so the login screen opens in
                // place of the action.
                if (SPUtils.get(mContext, "uid", "").equals("")) {
                    goToActivity(LoginActivity.class);
                } else {
                    // The toggle flips the flag of the loaded details, so it waits for them.
                    if (goodsDetailsBean == null) {
                        return;
                    }
                    /**收藏*/
                    httpCollection(goods_id);
                }
                break;
            case R.id.ll_comment://更多评论
                if (goodsDetailsBean == null) {
                    return;
                }
                // The comment screen opens only when the details came with at least one comment,
                // and it receives the total count as a string.
                if (goodsDetailsBean.getCommentList() != null
                        && goodsDetailsBean.getCommentList().size() > 0) {
                    bundle.putString("goods_id", goods_id);
                    bundle.putString("num", goodsDetailsBean.getComment_count() + "");
                    startActivity(GoodsCommentActivity.class, bundle);
                }
                break;
            case R.id.ll_coupon://商品优惠券弹窗
                // The coupon dialog opens only after httpCoupon has stored at least one coupon.
                if (couponListBean.size() > 0) {
                    CouponListDialogUtils.getInstance().displayDialog(mContext, couponListBean).show();
                }
                break;
            case R.id.tv_add_shopCart://加入购物车
                if (SPUtils.get(mContext, "uid", "").equals("")) {
                    goToActivity(LoginActivity.class);
                } else {
                    if (goodsDetailsBean == null) {
                        return;
                    }
                    // Both buttons open the same "buy" dialog, so tag is the only thing that tells
                    // onClick which action to run.
                    tag = 1;
                    dialog = AddShopCartDialogUtils.getInstance()
                            .displayDialog(this, goodsDetailsBean, goods_price, getIntent().getStringExtra("goods_image")
                                    , "buy");
                    dialog.show();
                }
                break;
            case R.id.tv_buy_now://立即购买
                if (SPUtils.get(mContext, "uid", "").equals("")) {
                    goToActivity(LoginActivity.class);
                } else {
                    if (goodsDetailsBean == null) {
                        return;
                    }
                    tag = 2;
                    dialog1 = AddShopCartDialogUtils.getInstance()
                            .displayDialog(this, goodsDetailsBean, goods_price, getIntent().getStringExtra("goods_image")
                                    , "buy");
                    dialog1.show();
                }
                break;
            case R.id.tv_go_shop://进店逛逛
                if (goodsDetailsBean == null) {
                    return;
                }
                // The store id is passed as a string, e.g. 12 becomes "12".
                bundle.putString("id", goodsDetailsBean.getStore_id() + "");
                startActivity(ShopActivity.class, bundle);
                break;
        }
    }

    /**
     * 收藏
     */
    private void httpCollection(String goods_id) {
        Map<String, String> map = new HashMap<>();
        // A fixed type "goods" and the product id make up the request body.
        map.put("commentable_type", "goods");
        map.put("commentable_id", goods_id);
        addSubscribe(create(ApiService.class).collectionGoods(map), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object Result, String msg) {
                // The new state comes from the local flag, not the reply: a flag of 0 becomes 1
                // with the filled icon, and 1 becomes 0 with the outline icon.
                if (goodsDetailsBean.getIsCollect() == 0) {
                    ivCollection.setImageResource(R.drawable.ic_collection_check);
                    goodsDetailsBean.setIsCollect(1);
                } else if (goodsDetailsBean.getIsCollect() == 1) {
                    ivCollection.setImageResource(R.drawable.ic_collection);
                    goodsDetailsBean.setIsCollect(0);
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 优惠券列表
     */
    private void httpCoupon() {
        Map<String, String> map = new HashMap<>();
        // Offset mPage (0) and limit Constants.PageSize request the first page.
        map.put("offset", "" + mPage);
        map.put("limit", "" + Constants.PageSize);
        addSubscribe(create(ApiService.class).couponList(map), new BaseObserver<List<CouponListBean>>(this) {
            @Override
            protected void onSuccess(List<CouponListBean> listDataBean, String msg) {
                if (listDataBean != null
                        && listDataBean.size() > 0) {
                    // Each pass overwrites the label, so it ends up showing the last coupon; with
                    // coupons (100, 10) then (200, 30), it shows the 200 and 30 pair.
                    for (int i = 0; i < listDataBean.size(); i++) {
                        tvCoupon.setText("满" + listDataBean.get(i).getCondition() + "减" + listDataBean.get(i).getMoney());
                    }
                    // httpCoupon runs once from initData, so the list holds one copy of the first
                    // page.
                    couponListBean.addAll(listDataBean);
                }
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the dialog helpers back from a screen that used them above this one.
        AddShopCartDialogUtils.getInstance().setOnClickListeners(this);
        CouponListDialogUtils.getInstance().setOnClickListeners(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helpers let go of this screen, unless another one has taken them since.
        if (AddShopCartDialogUtils.onClickListeners == this) {
            AddShopCartDialogUtils.getInstance().setOnClickListeners(null);
        }
        if (CouponListDialogUtils.onClickListeners == this) {
            CouponListDialogUtils.getInstance().setOnClickListeners(null);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Skips the loading dialog once the screen is finishing, so no dialog is shown or
        // cancelled for a window on its way out.
        if (!mContext.isFinishing()) ProgressDialogUtils.createLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (!mContext.isFinishing()) ProgressDialogUtils.cancelLoadingDialog();
    }

    @Override
    public void onClick(String attr_id, String num) {
        // The spec is stored even when the details are missing and the call returns at once.
        attrid = attr_id;
        if (goodsDetailsBean == null) {
            return;
        }
        // When the product has specs and none was chosen, a prompt is shown and the dialog stays
        // open for another try.
        if (goodsDetailsBean.getSpec_list() != null && goodsDetailsBean.getSpec_list().size() > 0
                && attrid.equals("")) {
            ToastUtils.showToast(mContext, "请选择属性");
            return;
        }
        // The cart dialog is dismissed right after the request is sent, before its reply; the
        // result appears later as a toast.
        if (tag == 1) {//加入购物车
            httpAddShopCart(goods_id, num, attr_id);
            dialog.dismiss();
        } else if (tag == 2) {//立即购买
            Bundle bundle = new Bundle();
            // The order screen receives a type value of "9" together with the product id, count
            // and spec key.
            bundle.putString("type", "9");
            bundle.putString("goods_id", goods_id);
            bundle.putString("goods_num", num);
            bundle.putString("spec_key", attrid);
            startActivity(SubmitOrderActivity.class, bundle);
            dialog1.dismiss();
        }
    }

    /**
     * 添加购物车
     */
    private void httpAddShopCart(String goods_id, String num, String spec_key) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("goods_num", num);
        map.put("spec_key", spec_key);
        addSubscribe(create(ApiService.class).addShopCart(map), new BaseObserver<AddShopCartBean>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(AddShopCartBean bean, String msg) {
                ToastUtils.showToast(mContext, "添加购物车成功");
                // Other screens listening for "addShopCart" on the event bus can refresh their
                // cart.
                EventBusHelper.post("addShopCart");
            }
        });
    }

    @Override
    public void onClickListener(String id, String yourId) {
        // Only the coupon id is used to claim the coupon; the second argument is ignored.
        httpReceive(id);
    }

    /**
     * 领取优惠券
     */
    private void httpReceive(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Success shows a toast only; the stored coupon list and label are not changed.
        addSubscribe(create(ApiService.class).receiveCouponList(map), new BaseObserver<Object>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(Object Result, String msg) {
                ToastUtils.showToast(mContext, "领取成功");
            }
        });
    }

}
