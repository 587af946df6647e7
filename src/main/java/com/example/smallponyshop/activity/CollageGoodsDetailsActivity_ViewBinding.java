/*
 * Finds 47 of CollageGoodsDetailsActivity's views by id and writes them into its fields; seven of
 * them also send clicks through debouncing listeners to onViewClicked. Those seven views are also
 * kept in fields here so that unbind can remove their listeners after the activity's fields are
 * cleared. Binding throws as soon as any id is missing or has the wrong type, and unbind works
 * only once.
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
 * Binds CollageGoodsDetailsActivity's views by id and sends their clicks to the annotated methods.
 */
public class CollageGoodsDetailsActivity_ViewBinding implements Unbinder {
  private CollageGoodsDetailsActivity target;

  /**
   * These seven fields are kept apart from the activity's typed fields so unbind can still reach
   * the clicked views after nulling those fields.
   */
  private View tvPtView;

  private View tvBuyNowView;

  private View llCommentView;

  private View tvGoShopView;

  private View ivCollectionView;

  private View llCouponView;

  private View llMorePtView;

  public CollageGoodsDetailsActivity_ViewBinding(CollageGoodsDetailsActivity target) {
    // Binds against the decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CollageGoodsDetailsActivity_ViewBinding(final CollageGoodsDetailsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found once, cast into the activity's field,
    // remembered here, and then given its listener.
    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or is not
    // a Toolbar. Renaming any of these ids in the layout breaks opening the screen.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.customScrollview = Utils.findRequiredViewAsType(source, R.id.customScrollview, "field 'customScrollview'", NestedScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The comment area, favourite icon, buy button, coupon row, shop button, "more" group row and
    // group button all share one handler, so onViewClicked must switch on the view id.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap on any of the seven runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list itself is not clickable; only its surrounding ll_comment row is.
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.tvGoodsSpecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_specs, "field 'tvGoodsSpecs'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    // tvLine and vLine are looked up without a type and stay plain View, so no cast can fail for
    // them.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Shop header views; only the go-to-shop button next to them takes clicks.
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop' and method 'onViewClicked'");
    target.tvGoShop = Utils.castView(view, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    tvGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    // tvOne through tvEight are bound in the order the layout ids appear here.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    // rl is typed as RelativeLayout, so changing that container's type in the layout makes binding
    // throw.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The expand-more row and the group-buy button below it are the last clickable views bound.
    view = Utils.findRequiredView(source, R.id.ll_more_pt, "field 'llMorePt' and method 'onViewClicked'");
    target.llMorePt = Utils.castView(view, R.id.ll_more_pt, "field 'llMorePt'", LinearLayout.class);
    llMorePtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pt, "field 'tvPt' and method 'onViewClicked'");
    target.tvPt = Utils.castView(view, R.id.tv_pt, "field 'tvPt'", TextView.class);
    tvPtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPtMore = Utils.findRequiredViewAsType(source, R.id.tv_pt_more, "field 'tvPtMore'", TextView.class);
    target.llPt = Utils.findRequiredViewAsType(source, R.id.ll_pt, "field 'llPt'", LinearLayout.class);
    target.tvPtNum = Utils.findRequiredViewAsType(source, R.id.tv_pt_num, "field 'tvPtNum'", TextView.class);
    target.tvPtingNum = Utils.findRequiredViewAsType(source, R.id.tv_pting_num, "field 'tvPtingNum'", TextView.class);
    target.tvMs = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tvMs'", TextView.class);
    // The countdown widget comes from the cn.iwgang countdownview library and is cast to that
    // type.
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CollageGoodsDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that runs late, such as a network callback, sees every one of
    // these fields as null.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.customScrollview = null;
    target.ll = null;
    target.web = null;
    target.banner = null;
    target.llComment = null;
    target.rlComment = null;
    target.ivCollection = null;
    target.tvBuyNow = null;
    target.llBuy = null;
    target.tvGoodsSpecs = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.tvLine = null;
    target.vLine = null;
    target.llCoupon = null;
    target.tvCommentNum = null;
    target.tvMore = null;
    target.llEmpty = null;
    target.shopImage = null;
    target.shopName = null;
    target.tvGoShop = null;
    target.tvCoupon = null;
    target.goodsName = null;
    target.goodsNum = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.goodsImage = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvSeven = null;
    target.tvEight = null;
    target.rl = null;
    target.llMorePt = null;
    target.tvPt = null;
    target.tvPtMore = null;
    target.llPt = null;
    target.tvPtNum = null;
    target.tvPtingNum = null;
    target.tvMs = null;
    target.countdown = null;
    target.tvCountdown = null;
    target.tvSaleNum = null;

    // Each listener captured the final target parameter. Removing it is what stops the views from
    // holding the activity.
    tvPtView.setOnClickListener(null);
    tvPtView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    tvGoShopView.setOnClickListener(null);
    tvGoShopView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llMorePtView.setOnClickListener(null);
    llMorePtView = null;
  }
}
