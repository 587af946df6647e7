/*
 * Looks up the views of GoodsDetailsActivity's layout under a given root, stores each in the
 * activity's matching field, and sends clicks on six of them to the activity's single
 * onViewClicked handler. The constructor does every lookup at once, so a missing id or a wrong
 * view type fails at bind time rather than later, when the field is used. unbind reverses this
 * work: it nulls the activity's fields and detaches the click listeners. The six clickable views
 * are also kept here so that unbind can still reach them. A binding is used once: after unbind,
 * calling unbind again throws.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.example.smallponyshop.R;
import com.youth.banner.Banner;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared, which
 * is how a second unbind is detected.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can remove each listener, because by
   * then the activity's own fields are already null.
   */
  private View ivCollectionView;

  private View llCouponView;

  private View llCommentView;

  private View tvAddShopCartView;

  private View tvBuyNowView;

  private View tvGoShopView;

  /**
   * Binds against the window's decor view, so each id is searched across the whole window, toolbar
   * included; the layout must already be set as content, or every required lookup fails.
   */
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException when the id is absent under source,
   * and the quoted text names the field in that message; findRequiredViewAsType also casts and
   * fails when the view has another type. Fields are filled in the order below, so a failure
   * leaves the earlier fields set and the later ones null.
   */
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    // Fetched untyped first so that one instance can be cast for the field, stored for unbind and
    // given the listener; the message names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once. The handler receives the clicked view, and
    // because all six views share onViewClicked, it must tell them apart by that view, for example
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale_num, "field 'tvGoodsSaleNum'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // Same pattern as the collection icon: one view object serves as the field, the stored
    // reference and the listener's source.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RecyclerView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.customScrollview = Utils.findRequiredViewAsType(source, R.id.customScrollview, "field 'customScrollview'", NestedScrollView.class);
    // The add-to-cart, buy-now and go-to-shop views below follow the same pattern, so each of
    // their click paths also ends in target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_add_shopCart, "field 'tvAddShopCart' and method 'onViewClicked'");
    target.tvAddShopCart = Utils.castView(view, R.id.tv_add_shopCart, "field 'tvAddShopCart'", TextView.class);
    tvAddShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop' and method 'onViewClicked'");
    target.tvGoShop = Utils.castView(view, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    tvGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvMs = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tvMs'", TextView.class);
  }

  /**
   * Throws if called a second time, because the first call nulls target. The activity's fields are
   * cleared first, then each retained view loses its listener, so none of these views can call
   * back into the activity afterwards.
   */
  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.vLine = null;
    target.banner = null;
    target.tvGoodsPrice = null;
    target.tvCountdown = null;
    target.countdown = null;
    target.ivCollection = null;
    target.tvMarketPrice = null;
    target.tvGoodsName = null;
    target.tvGoodsSaleNum = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvMore = null;
    target.llComment = null;
    target.rlComment = null;
    target.web = null;
    target.customScrollview = null;
    target.tvAddShopCart = null;
    target.tvBuyNow = null;
    target.llBuy = null;
    target.ll = null;
    target.tvCommentNum = null;
    target.shopImage = null;
    target.shopName = null;
    target.tvGoShop = null;
    target.rl = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsNum = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvSeven = null;
    target.tvEight = null;
    target.llEmpty = null;
    target.tvMs = null;

    // Removing the listener drops the anonymous listener's reference back to target; the retained
    // view is then released too.
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    tvAddShopCartView.setOnClickListener(null);
    tvAddShopCartView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvGoShopView.setOnClickListener(null);
    tvGoShopView = null;
  }
}
