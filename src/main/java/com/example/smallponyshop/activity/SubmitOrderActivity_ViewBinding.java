/*
 * Connects SubmitOrderActivity's view fields to the views with matching ids and routes taps on
 * seven of them to its single onViewClicked method. The constructor binds everything in one pass
 * over the source tree and keeps each clickable view in a private field of this class. unbind
 * clears target first, then nulls every activity field, then detaches the seven listeners. No step
 * reads another's result, so the order of binding or release does not matter. Any missing id, or a
 * view of the wrong class, makes the constructor throw, so the layout and these lookups must
 * change together.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

/**
 * Binds SubmitOrderActivity's views by id and sends their clicks to the annotated methods.
 */
public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; that null is what makes a second unbind throw
   * IllegalStateException.
   */
  private SubmitOrderActivity target;

  /**
   * These seven references exist so unbind can reach the clicked views again; the activity has its
   * own fields for six of them, but not for the ll_ps_type row.
   */
  private View lineBalanceView;

  private View lineWeChatView;

  private View lineAlipayView;

  private View llAddressView;

  private View tvSubmitOrderView;

  private View llPsTypeView;

  private View llSelectCouponView;

  /**
   * Binds against the activity's decor view, so every id is searched across the whole window
   * content.
   */
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any root that holds the order layout; target is final so the anonymous listeners
   * below can call it.
   */
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Display-only fields use findRequiredViewAsType, which finds and casts in one call and names
    // the field in its error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.tvAmountPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.tvGoodsData = Utils.findRequiredViewAsType(source, R.id.tv_goods_data, "field 'tvGoodsData'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.tvServiceCommitment = Utils.findRequiredViewAsType(source, R.id.tv_service_commitment, "field 'tvServiceCommitment'", TextView.class);
    target.llServiceCommitment = Utils.findRequiredViewAsType(source, R.id.ll_service_commitment, "field 'llServiceCommitment'", LinearLayout.class);
    target.llBeizhu = Utils.findRequiredViewAsType(source, R.id.ll_beizhu, "field 'llBeizhu'", LinearLayout.class);
    // tvBeizhu is bound as an EditText despite its prefix, so the view with id tv_beizhu must be
    // an EditText or a subclass, or the class check throws.
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", EditText.class);
    target.tvDistributionMode = Utils.findRequiredViewAsType(source, R.id.tv_distribution_mode, "field 'tvDistributionMode'", TextView.class);
    // Each payment option is a checkbox plus a clickable row; only the row gets a listener, and
    // the checkbox is bound as a plain field.
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckBox.class);
    // Views that are both a field and a click source are found once and then cast with castView,
    // so the field and the listener share one view object.
    view = Utils.findRequiredView(source, R.id.line_alipay, "field 'lineAlipay' and method 'onViewClicked'");
    target.lineAlipay = Utils.castView(view, R.id.line_alipay, "field 'lineAlipay'", LinearLayout.class);
    lineAlipayView = view;
    // Each listener captures the final target parameter rather than this.target, so it keeps
    // calling the activity until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckWeChat = Utils.findRequiredViewAsType(source, R.id.ck_weChat, "field 'ckWeChat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.line_weChat, "field 'lineWeChat' and method 'onViewClicked'");
    target.lineWeChat = Utils.castView(view, R.id.line_weChat, "field 'lineWeChat'", LinearLayout.class);
    lineWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckBalance = Utils.findRequiredViewAsType(source, R.id.ck_balance, "field 'ckBalance'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.line_balance, "field 'lineBalance' and method 'onViewClicked'");
    target.lineBalance = Utils.castView(view, R.id.line_balance, "field 'lineBalance'", LinearLayout.class);
    lineBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPayType is bound without a listener; only the rows inside it take clicks.
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    // All seven listeners call the same onViewClicked with the tapped view as the argument, so
    // that view is the only thing that tells the calls apart.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llDistributionMode is bound for display only, while the ll_ps_type row further down carries
    // a click listener.
    target.llDistributionMode = Utils.findRequiredViewAsType(source, R.id.ll_distribution_mode, "field 'llDistributionMode'", LinearLayout.class);
    // The eight numbered text views are bound one by one with no listener, and each needs its own
    // id in the layout.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    target.tvPsType = Utils.findRequiredViewAsType(source, R.id.tv_ps_type, "field 'tvPsType'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // rl is checked against RelativeLayout, while the line views below are assigned as plain
    // Views.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // vLine, vDivider and tvLine use findRequiredView with no type, so only the presence of the id
    // is checked.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    view = Utils.findRequiredView(source, R.id.ll_select_coupon, "field 'llSelectCoupon' and method 'onViewClicked'");
    target.llSelectCoupon = Utils.castView(view, R.id.ll_select_coupon, "field 'llSelectCoupon'", LinearLayout.class);
    llSelectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.selectCouponTv = Utils.findRequiredViewAsType(source, R.id.select_coupon_tv, "field 'selectCouponTv'", TextView.class);
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    // ll_ps_type has no field in the activity, so the description names only the method and the
    // view is kept only in llPsTypeView.
    view = Utils.findRequiredView(source, R.id.ll_ps_type, "method 'onViewClicked'");
    llPsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching anything else makes a second unbind throw at once instead of
    // nulling fields twice.
    this.target = null;

    // Every activity field set in the constructor is nulled here, including the clickable ones
    // whose listeners are removed below.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.goodsNumTv = null;
    target.tvAmountPrice = null;
    target.tvGoodsData = null;
    target.tvTotalPrice = null;
    target.llEmpty = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsNum = null;
    target.tvServiceCommitment = null;
    target.llServiceCommitment = null;
    target.llBeizhu = null;
    target.tvBeizhu = null;
    target.tvDistributionMode = null;
    target.ckAlipay = null;
    target.lineAlipay = null;
    target.ckWeChat = null;
    target.lineWeChat = null;
    target.ckBalance = null;
    target.lineBalance = null;
    target.llPayType = null;
    target.tvSubmitOrder = null;
    target.llAddress = null;
    target.llDistributionMode = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvSeven = null;
    target.tvEight = null;
    target.tvPsType = null;
    target.ivLocation = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.rl = null;
    target.vLine = null;
    target.vDivider = null;
    target.llSelectCoupon = null;
    target.tvCouponMoney = null;
    target.selectCouponTv = null;
    target.tvLine = null;

    // Listeners are detached in a different order from binding; this does not matter, because each
    // removal touches only its own view before that reference is dropped.
    lineBalanceView.setOnClickListener(null);
    lineBalanceView = null;
    lineWeChatView.setOnClickListener(null);
    lineWeChatView = null;
    lineAlipayView.setOnClickListener(null);
    lineAlipayView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    llPsTypeView.setOnClickListener(null);
    llPsTypeView = null;
    llSelectCouponView.setOnClickListener(null);
    llSelectCouponView = null;
  }
}
