/*
 * Looks up the views of an order-submission screen by resource id from one root view and stores
 * them in the activity's fields. It also sends taps on seven of those views to the activity's
 * single onViewClicked handler. The constructor does all lookups and listener registration in one
 * pass. unbind reverses this: it nulls the activity's fields, then detaches the listeners from the
 * views this object kept. The activity reference lives here until unbind, and a second unbind call
 * throws.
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

public class SubmitOrder1Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SubmitOrder1Activity target;

  /**
   * These seven fields hold the views that received click listeners, so unbind can detach them
   * later. For ll_ps_type, llPsTypeView is the only reference kept anywhere, because the activity
   * has no field for that view.
   */
  private View llAddressView;
  private View llSelectCouponView;
  private View lineAlipayView;
  private View lineWeChatView;
  private View tvSubmitOrderView;
  private View lineBalanceView;
  private View llPsTypeView;

  public SubmitOrder1Activity_ViewBinding(SubmitOrder1Activity target) {
    // Uses the window's decor view as the root, so lookups search the whole window hierarchy. The
    // activity's content view must already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent under source or the view has the wrong type.
   * The quoted description string names the field in that error, so a layout missing any one id
   * stops binding at that point.
   */
  public SubmitOrder1Activity_ViewBinding(final SubmitOrder1Activity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The raw view is needed both for the typed
    // cast and for attaching the listener.
    View view;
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
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Clickable fields are bound in two steps: find the raw view, then cast it. The description
    // mentions both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    // All seven listeners call the same onViewClicked(v). The activity must tell the taps apart by
    // the id of v. The debouncing base class filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups resume here. Their order does not matter, since no step reads a field set by
    // another.
    target.tvGoodsData = Utils.findRequiredViewAsType(source, R.id.tv_goods_data, "field 'tvGoodsData'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.selectCouponTv = Utils.findRequiredViewAsType(source, R.id.select_coupon_tv, "field 'selectCouponTv'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_coupon, "field 'llSelectCoupon' and method 'onViewClicked'");
    target.llSelectCoupon = Utils.castView(view, R.id.ll_select_coupon, "field 'llSelectCoupon'", LinearLayout.class);
    llSelectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistributionMode = Utils.findRequiredViewAsType(source, R.id.tv_distribution_mode, "field 'tvDistributionMode'", TextView.class);
    target.llDistributionMode = Utils.findRequiredViewAsType(source, R.id.ll_distribution_mode, "field 'llDistributionMode'", LinearLayout.class);
    target.tvServiceCommitment = Utils.findRequiredViewAsType(source, R.id.tv_service_commitment, "field 'tvServiceCommitment'", TextView.class);
    target.llServiceCommitment = Utils.findRequiredViewAsType(source, R.id.ll_service_commitment, "field 'llServiceCommitment'", LinearLayout.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.tvAmountPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    // Each payment row pairs a CheckBox field (ckAlipay here) with a clickable LinearLayout row
    // (lineAlipay). Only the row gets a listener; the checkbox itself is bound without one.
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.line_alipay, "field 'lineAlipay' and method 'onViewClicked'");
    target.lineAlipay = Utils.castView(view, R.id.line_alipay, "field 'lineAlipay'", LinearLayout.class);
    lineAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ckWeChat = Utils.findRequiredViewAsType(source, R.id.ck_weChat, "field 'ckWeChat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.line_weChat, "field 'lineWeChat' and method 'onViewClicked'");
    target.lineWeChat = Utils.castView(view, R.id.line_weChat, "field 'lineWeChat'", LinearLayout.class);
    lineWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    // Bound as EditText despite its tv prefix. The activity's field must be an EditText or a
    // supertype, otherwise the typed lookup throws.
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", EditText.class);
    target.llBeizhu = Utils.findRequiredViewAsType(source, R.id.ll_beizhu, "field 'llBeizhu'", LinearLayout.class);
    // vDivider, tvLine and vLine are bound as plain View with no cast, so any view type in the
    // layout satisfies them.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // rl is bound as a RelativeLayout.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ckBalance = Utils.findRequiredViewAsType(source, R.id.ck_balance, "field 'ckBalance'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.line_balance, "field 'lineBalance' and method 'onViewClicked'");
    target.lineBalance = Utils.castView(view, R.id.line_balance, "field 'lineBalance'", LinearLayout.class);
    lineBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPsType = Utils.findRequiredViewAsType(source, R.id.tv_ps_type, "field 'tvPsType'", TextView.class);
    // ll_ps_type gets a click listener but no activity field. Its description therefore names only
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_ps_type, "method 'onViewClicked'");
    llPsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing happens. Any later unbind call
    // then finds null and throws IllegalStateException instead of clearing twice.
    SubmitOrder1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's hold on the view tree. Activity code that reads
    // any of them after unbind gets a NullPointerException.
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
    target.ivLocation = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.llAddress = null;
    target.tvGoodsData = null;
    target.recyclerView = null;
    target.selectCouponTv = null;
    target.tvCouponMoney = null;
    target.llSelectCoupon = null;
    target.tvDistributionMode = null;
    target.llDistributionMode = null;
    target.tvServiceCommitment = null;
    target.llServiceCommitment = null;
    target.goodsNumTv = null;
    target.tvAmountPrice = null;
    target.ckAlipay = null;
    target.lineAlipay = null;
    target.ckWeChat = null;
    target.lineWeChat = null;
    target.llPayType = null;
    target.tvBeizhu = null;
    target.llBeizhu = null;
    target.vDivider = null;
    target.tvTotalPrice = null;
    target.tvSubmitOrder = null;
    target.tvLine = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.vLine = null;
    target.rl = null;
    target.ckBalance = null;
    target.lineBalance = null;
    target.tvPsType = null;

    // Each anonymous listener captures target. Removing the listeners means the views no longer
    // hold the activity through them, and clicks arriving after unbind do nothing. Setting the
    // fields to null then releases this object's own references to the views.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llSelectCouponView.setOnClickListener(null);
    llSelectCouponView = null;
    lineAlipayView.setOnClickListener(null);
    lineAlipayView = null;
    lineWeChatView.setOnClickListener(null);
    lineWeChatView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    lineBalanceView.setOnClickListener(null);
    lineBalanceView = null;
    // llPsTypeView is cleared like the others, even though no activity field was ever set for it.
    llPsTypeView.setOnClickListener(null);
    llPsTypeView = null;
  }
}
