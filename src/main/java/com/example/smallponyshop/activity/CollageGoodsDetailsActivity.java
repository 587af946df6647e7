/*
 * Shows one product with its group-purchase offer: the server's details fill the page, a coupon
 * list backs the coupon row, and the open groups for the intent's "pt_id" are listed once a "uid"
 * is stored. initView shows gray placeholders, and the details response clears them and stores
 * goodsDetailsBean, which most buttons wait for. The group and buy buttons set tag and open the
 * shared spec dialog, whose confirm callback onClick reads tag to choose between two order
 * screens. The activity registers itself with three singleton dialog helpers on create and on each
 * resume, and releases them in onDestroy. A "login" EventBus event reloads the group list.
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
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.GoodsCommentListAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.CouponListBean;
import com.example.smallponyshop.bean.GoodsDetailsBean;
import com.example.smallponyshop.bean.PTlistBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.interfaces.OnClickListeners;
import com.example.smallponyshop.interfaces.PTOnClickListeners;
import com.example.smallponyshop.interfaces.ReceiveOnClickListeners;
import com.example.smallponyshop.utils.AddShopCartDialogUtils;
import com.example.smallponyshop.utils.CountdownUtils;
import com.example.smallponyshop.utils.CouponListDialogUtils;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.utils.GlideImageLoader;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.HtmlUtils;
import com.example.smallponyshop.utils.PTListDialogUtils;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.youth.banner.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollageGoodsDetailsActivity extends BaseActivity implements OnClickListeners, ReceiveOnClickListeners, PTOnClickListeners {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.customScrollview)
    NestedScrollView customScrollview;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rl_comment)
    RecyclerView rlComment;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_goods_specs)
    TextView tvGoodsSpecs;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    private GoodsCommentListAdapter goodsCommentListAdapter;
    /**
     * This same list object is handed to the comment adapter in initView, so it is filled in place
     * and the adapter is then notified.
     */
    private List<GoodsDetailsBean.CommentListBean> commentListBeans = new ArrayList<>();
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * 0 until a purchase button is pressed, 1 after the group button, 2 after the single-buy
     * button; onClick routes on it.
     */
    private int tag;
    private String goods_id = "";
    /**
     * Last spec key from the dialog callback; "" means no spec was picked.
     */
    private String attrid = "";
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    /**
     * dialog is opened by the group button and dialog1 by the single-buy button; onClick dismisses
     * whichever matches tag.
     */
    private Dialog dialog, dialog1;

    private Broccoli mBroccoli;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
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
    /**
     * Coupons accumulated by httpCoupon; the coupon row opens a dialog only when this is
     * non-empty.
     */
    private List<CouponListBean> couponListBean = new ArrayList<>();
    private String goods_price;
    /**
     * Stays "" when the details carry no promotion info, and that value is then passed to the spec
     * dialog.
     */
    private String pt_price = "";
    @BindView(R.id.ll_more_pt)
    LinearLayout llMorePt;
    @BindView(R.id.tv_pt)
    TextView tvPt;
    @BindView(R.id.tv_pt_more)
    TextView tvPtMore;
    @BindView(R.id.ll_pt)
    LinearLayout llPt;
    /**
     * Holds every group returned, while only the first two are drawn inline; the "more" row shows
     * all of them in a dialog.
     */
    private List<PTlistBean> pTlistBeans = new ArrayList<>();
    @BindView(R.id.tv_pt_num)
    TextView tvPtNum;
    @BindView(R.id.tv_pting_num)
    TextView tvPtingNum;
    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.countdown)
    CountdownView countdown;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;

    /**
     * Returning true has the base class register this screen on EventBus, which onEvent needs.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Null until httpDetails succeeds; click handlers and the dialog callback return early while
     * it is null.
     */
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * Sent as the coupon request's offset.
     */
    private int mPage = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        goods_id = getIntent().getStringExtra("goods_id");
        httpDetails();
        httpCoupon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also takes the dialog helpers back from a screen that used them above this one.
        AddShopCartDialogUtils.getInstance().setOnClickListeners(this);
        CouponListDialogUtils.getInstance().setOnClickListeners(this);
        PTListDialogUtils.getInstance().setOnClickListeners(this);
        // Only a logged-in user (non-empty stored uid) fetches groups; this runs on every resume,
        // including the first.
        if (!SPUtils.get(mContext, "uid", "").equals("")) {
            httpPtList(getIntent().getStringExtra("pt_id"));
        }
    }

    /**
     * Fetches the open groups of the given team id and draws up to two rows in llPt, each with
     * avatar, nickname, members still needed and a countdown or an ended state.
     */
    private void httpPtList(String ptId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("team_id", ptId);
        addSubscribe(create(ApiService.class).goodsDetailsPTlist(maps), new BaseObserver<List<PTlistBean>>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(List<PTlistBean> data, String msg) {
                // A null list leaves the section as it was; an empty list hides both the inline
                // rows and the "more" row.
                if (data != null) {
                    if (data.size() == 0) {
                        llPt.setVisibility(View.GONE);
                        llMorePt.setVisibility(View.GONE);
                    } else {
                        llPt.setVisibility(View.VISIBLE);
                        llMorePt.setVisibility(View.VISIBLE);
                        // Replacing rather than appending keeps the list correct when this runs
                        // again after a resume or login.
                        pTlistBeans.clear();
                        pTlistBeans.addAll(data);

                        // show at most two groups inline
                        int size = 0;
                        if (data.size() > 2) {
                            size = 2;
                        } else {
                            size = data.size();
                        }
                        // Needed because the method runs on every resume; without it rows would
                        // pile up.
                        llPt.removeAllViews();

                        for (int j = 0; j < size; j++) {
                            View view = View.inflate(mContext, R.layout.layout_pt_list, null);

                            ImageView iv = view.findViewById(R.id.iv_head);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            TextView tv_num = view.findViewById(R.id.tv_num);
                            TextView tv_text = view.findViewById(R.id.tv_text);
                            CountdownView tv_countdown = view.findViewById(R.id.countdown);

                            TextView tv_go_pt = view.findViewById(R.id.tv_go_pt);

                            // The head picture path is relative and is prefixed with
                            // Constants.IP2.
                            GlideUtils.load(mContext, Constants.IP2 + data.get(j).getHead_pic(), iv, new RequestOptions());
                            tv_name.setText(data.get(j).getNickname());
                            // Members still needed is need minus join, e.g. need 5 and join 3
                            // gives 2.
                            tv_num.setText("还差" + (data.get(j).getNeed() - data.get(j).getJoin()) + "人");

                            // With no end time, the row keeps the layout's default countdown and
                            // button state.
                            if (data.get(j).getFound_end_time() != null && !data.get(j).getFound_end_time().equals("")) {
                                String nowTime = StringUtils.getSystemTime1();
                                String time = data.get(j).getFound_end_time();
                                //格式化时间
                                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date date = sd.parse(nowTime);//当前时间
                                    Date date1 = sd.parse(time);//倒计时结束时间
                                    // An end time at or before now hides the countdown and count,
                                    // shows the ended text and disables the join button.
                                    if (date1.getTime() <= date.getTime()) {
                                        tv_countdown.setVisibility(View.INVISIBLE);
                                        tv_text.setText("已结束");
                                        tv_num.setVisibility(View.INVISIBLE);
                                        tv_go_pt.setEnabled(false);
                                    } else {
                                        // Otherwise the helper runs the row's countdown toward the
                                        // end time.
                                        CountdownUtils.getCounDown(tv_countdown, data.get(j).getFound_end_time());
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            llPt.setLayoutParams(params);
                            llPt.setOrientation(LinearLayout.VERTICAL);
                            params.setMargins(0, 10, 0, 10);
                            llPt.addView(view);

                            // A final copy of the index is needed so the click listener below can
                            // read the group this row shows.
                            final int finalJ = j;

                            tv_go_pt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The join screen receives the group id as a string under
                                    // "id".
                                    bundle.putString("id", data.get(finalJ).getId() + "");
                                    startActivity(JoinPTActivity.class, bundle);
                                }
                            });

                        }

                    }
                }
            }
        });
    }


    /**
     * Loads the product by the intent's "goods_id" and fills the page; runs once, from initData.
     */
    private void httpDetails() {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", getIntent().getStringExtra("goods_id"));
        addSubscribe(create(ApiService.class).goodsDetails(maps), new BaseObserver<GoodsDetailsBean>(this) {

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(GoodsDetailsBean data, String msg) {
                // A null body leaves the placeholders and empty view in place and keeps
                // goodsDetailsBean null, so the buttons stay inert.
                if (data != null) {
                    llEmpty.setVisibility(View.GONE);
                    // Removes the gray placeholders added in initView, which must therefore have
                    // run first.
                    mBroccoli.clearAllPlaceholders();
                    // Stored before any view is filled, so clicks are enabled from here on.
                    goodsDetailsBean = data;
                    // Without promotion info the name, prices, bottom button texts and sales line
                    // keep their layout text; store, images, content and comments are still
                    // filled.
                    if (data.getProm_info() != null) {
                        tvGoodsName.setText(data.getName());
                        tvMarketPrice.setText("¥" + data.getMarket_price());
                        // Adding the strike-through flag to the paint draws the market price
                        // crossed out.
                        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvGoodsPrice.setText("¥" + data.getProm_info().getPrice());
                        tvCommentNum.setText("产品评价(" + data.getComment_count() + ")");

                        if (TextUtils.isEmpty(data.getGoods_remark())) {
                            tvMs.setVisibility(View.GONE);
                        } else {
                            tvMs.setText(data.getGoods_remark());
                        }

                        // The single-buy button shows the shop price and the group button the
                        // promotion price, each with its label on a second line.
                        tvBuyNow.setText("¥" + data.getShop_price() + "\n" + "单独购");
                        tvPt.setText("¥" + data.getProm_info().getPrice() + "\n" + "发起拼团");
                        tvPtNum.setText(data.getProm_info().getProm_tag());

                        tvSaleNum.setText("已拼团" + data.getProm_info().getSales_sum() + "件");
                    }

                    // The store logo path is relative like the other images, so it gets the same
                    // IP2 prefix.
                    GlideUtils.load(mContext, Constants.IP2 + data.getStore().getLogo(), shopImage, new RequestOptions());
                    shopName.setText(data.getStore().getName());
                    if (data.getImages() != null && data.getImages().size() > 0) {
                        List<String> stringList = getImages(data.getImages());
                        // Images are prefixed by getImages and the banner starts with autoplay
                        // off; with no images it is left unset.
                        banner.setImages(stringList).isAutoPlay(false).start();
                    }
                    if (data.getContent() != null && !data.getContent().equals("")) {
                        web.loadDataWithBaseURL("file://", HtmlUtils.getHtml1(data.getContent(), 13), "text/html", "utf-8", "about:blank");
                    }

                    // The bottom buy bar appears only once details exist.
                    llBuy.setVisibility(View.VISIBLE);

                    if (data.getCommentList() != null && data.getCommentList().size() > 0) {
                        // Comments are appended to the adapter's list; with none, the "more" link
                        // is hidden.
                        commentListBeans.addAll(data.getCommentList());
                        goodsCommentListAdapter.notifyDataSetChanged();
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }

                    // Only 1 and 0 set the icon; any other value leaves the layout's icon.
                    if (data.getIsCollect() == 1) {
                        ivCollection.setImageResource(R.drawable.ic_collection_check);
                    } else if (data.getIsCollect() == 0) {
                        ivCollection.setImageResource(R.drawable.ic_collection);
                    }

                    // Cached for the spec dialog: the shop price for single buy and the promotion
                    // price for group purchase.
                    goods_price = data.getShop_price();
                    if (data.getProm_info() != null) {
                        pt_price = data.getProm_info().getPrice();
                    }

                }
            }
        });
    }

    /**
     * Turns relative image paths into full URLs in the same order, e.g. "a.jpg" becomes
     * Constants.IP2 + "a.jpg".
     */
    private List<String> getImages(List<String> list) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(Constants.IP2 + list.get(i));
        }
        return stringList;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("商品详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        goodsCommentListAdapter = new GoodsCommentListAdapter(R.layout.layout_comment_list, commentListBeans);
        rlComment.setLayoutManager(new LinearLayoutManager(mContext));
        rlComment.setAdapter(goodsCommentListAdapter);
        // The list scrolls with the outer NestedScrollView instead of on its own.
        rlComment.setNestedScrollingEnabled(false);
        // The list and the WebView are made non-focusable.
        rlComment.setFocusable(false);
        web.setFocusable(false);
        banner.setImageLoader(new GlideImageLoader(ImageView.ScaleType.CENTER_CROP, DensityUtils.dp2px(mContext, 0)));
        // Registered here for the first display; onResume registers again when returning from
        // another screen.
        AddShopCartDialogUtils.getInstance().setOnClickListeners(this);
        CouponListDialogUtils.getInstance().setOnClickListeners(this);
        PTListDialogUtils.getInstance().setOnClickListeners(this);

        mBroccoli = new Broccoli();
        mBroccoli.setCotor(getResources().getColor(R.color.gray4));
        // These views show gray blocks until httpDetails clears them.
        mBroccoli.addPlaceholders(mContext, R.id.tv_one, R.id.tv_two, R.id.goods_image, R.id.goods_name, R.id.goods_num, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six,R.id.tv_seven,R.id.tv_eight);
        mBroccoli.show();
    }

    /**
     * The group, buy and favourite buttons send a logged-out user to login first; the other
     * actions need loaded details or a non-empty list.
     */
    @OnClick({R.id.tv_pt, R.id.tv_buy_now, R.id.ll_comment, R.id.tv_go_shop, R.id.iv_collection, R.id.ll_coupon, R.id.ll_more_pt})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_pt:
                if (SPUtils.get(mContext, "uid", "").equals("")) {
                    goToActivity(LoginActivity.class);
                } else {
                    if (goodsDetailsBean == null) {
                        return;
                    }
                    tag = 1;
                    // The group dialog gets the promotion price and mode "pt"; the product image
                    // comes from the intent extra, not the details.
                    dialog = AddShopCartDialogUtils.getInstance().displayDialog(this, goodsDetailsBean, pt_price, getIntent().getStringExtra("goods_image"), "pt");
                    dialog.show();
                }
                break;
            case R.id.tv_buy_now:
                if (SPUtils.get(mContext, "uid", "").equals("")) {
                    goToActivity(LoginActivity.class);
                } else {
                    if (goodsDetailsBean == null) {
                        return;
                    }
                    tag = 2;
                    dialog1 = AddShopCartDialogUtils.getInstance().displayDialog(this, goodsDetailsBean, goods_price, getIntent().getStringExtra("goods_image"), "buy");
                    dialog1.show();
                }
                break;
            case R.id.ll_comment:
                if (goodsDetailsBean == null) {
                    return;
                }
                // The comment screen opens only if the details carried comments, with the product
                // id and the total count.
                if (goodsDetailsBean.getCommentList() != null && goodsDetailsBean.getCommentList().size() > 0) {
                    bundle.putString("goods_id", goods_id);
                    bundle.putString("num", goodsDetailsBean.getComment_count() + "");
                    startActivity(GoodsCommentActivity.class, bundle);
                }
                break;
            case R.id.tv_go_shop:
                if (goodsDetailsBean == null) {
                    return;
                }
                // The store id is converted to a string for the shop screen.
                bundle.putString("id", goodsDetailsBean.getStore_id() + "");
                startActivity(ShopActivity.class, bundle);
                break;
            case R.id.iv_collection:
                if (SPUtils.get(mContext, "uid", "").equals("")) {
                    goToActivity(LoginActivity.class);
                } else {
                    // The toggle flips the flag of the loaded details, so it waits for them.
                    if (goodsDetailsBean == null) {
                        return;
                    }
                    httpCollection(goods_id);
                }
                break;
            case R.id.ll_coupon:
                if (couponListBean.size() > 0) {
                    CouponListDialogUtils.getInstance().displayDialog(mContext, couponListBean).show();
                }
                break;
            case R.id.ll_more_pt:
                if (pTlistBeans != null && pTlistBeans.size() > 0) {
                    PTListDialogUtils.getInstance().displayDialog(mContext, pTlistBeans).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The server toggles the favourite. The local flag and icon are flipped only on success, and
     * failures show the server's message.
     */
    private void httpCollection(String id) {
        Map<String, String> maps = new HashMap<>();
        // The request names the target as goods with this product id.
        maps.put("commentable_type", "goods");
        maps.put("commentable_id", id);
        addSubscribe(create(ApiService.class).collectionGoods(maps), new BaseObserver<Object>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(Object none, String msg) {
                // goodsDetailsBean is loaded: the favourite button sends nothing before details
                // arrive.
                if (goodsDetailsBean.getIsCollect() == 0) {
                    ivCollection.setImageResource(R.drawable.ic_collection_check);
                    goodsDetailsBean.setIsCollect(1);
                } else if (goodsDetailsBean.getIsCollect() == 1) {
                    ivCollection.setImageResource(R.drawable.ic_collection);
                    goodsDetailsBean.setIsCollect(0);
                }
            }
        });
    }

    /**
     * Requests one page of coupons from offset mPage with the app page size; failures are ignored,
     * so the row keeps its layout text.
     */
    private void httpCoupon() {
        Map map = new HashMap();
        map.put("offset", mPage + "");
        map.put("limit", Constants.PageSize + "");
        addSubscribe(create(ApiService.class).couponList(map), new BaseObserver<List<CouponListBean>>(this) {
            @Override
            protected void onFail(int code, String msg) {

            }

            @Override
            protected void onSuccess(List<CouponListBean> data, String msg) {
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        // Each pass overwrites the label, so it ends up showing the last coupon's
                        // condition and amount.
                        tvCoupon.setText("满" + data.get(i).getCondition() + "减" + data.get(i).getMoney());
                    }
                    // The full list is kept for the coupon dialog opened from the coupon row.
                    couponListBean.addAll(data);
                }
            }
        });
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
        if (PTListDialogUtils.onClickListeners == this) {
            PTListDialogUtils.setOnClickListeners(null);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (!mContext.isFinishing()) {
            ProgressDialogUtils.createLoadingDialog(this);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (!mContext.isFinishing()) {
            ProgressDialogUtils.cancelLoadingDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collage_goods_details;
    }


    @Override
    public void onClick(String attr_id, String num) {
        attrid = attr_id;
        if (goodsDetailsBean == null) {
            return;
        }
        // A product with specs needs one chosen: with an empty key a toast is shown, the dialog
        // stays open and nothing starts.
        if (goodsDetailsBean.getSpec_list() != null && goodsDetailsBean.getSpec_list().size() > 0 && attrid.equals("")) {
            ToastUtils.showToast(mContext, "请选择属性");
            return;
        }
        // tag 1 opens SubmitOrder1Activity with type "2" and an empty found_id; tag 2 opens
        // SubmitOrderActivity with type "9"; tag 0 does nothing.
        if (tag == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            bundle.putString("goods_id", goods_id);
            bundle.putString("goods_num", num);
            bundle.putString("spec_key", attrid);
            bundle.putString("found_id", "");
            startActivity(SubmitOrder1Activity.class, bundle);
            dialog.dismiss();
        } else if (tag == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "9");
            bundle.putString("goods_id", goods_id);
            bundle.putString("goods_num", num);
            bundle.putString("spec_key", attrid);
            startActivity(SubmitOrderActivity.class, bundle);
            dialog1.dismiss();
        }
    }

    @Override
    public void onClickListener(String id, String name) {
        httpReceive(id);
    }

    /**
     * Claims one coupon by id; success shows a fixed toast and failure shows the server message.
     */
    private void httpReceive(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        addSubscribe(create(ApiService.class).receiveCouponList(maps), new BaseObserver<Object>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(Object none, String msg) {
                ToastUtils.showToast(mContext, "领取成功");

            }
        });
    }

    @Override
    public void onPTClick(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        startActivity(JoinPTActivity.class, bundle);
    }


    /**
     * Runs on the main thread because httpPtList updates views. After login the list is fetched,
     * which onResume skips while no uid is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("login".equals(event)) {
            httpPtList(getIntent().getStringExtra("pt_id"));
        }
    }

}
