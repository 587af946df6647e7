/*
 * Connects MyFragment's annotated fields and its onViewClicked handler to views in the inflated
 * layout, and undoes that link in unbind. The constructor looks up each id in source and assigns
 * typed views to the target's fields. For every clickable id it also sets a debounced listener
 * that forwards to onViewClicked. Views that carry a listener are held in this object's own fields
 * so unbind can detach them. unbind may run once, after which both the target's fields and these
 * fields are null.
 */
package com.example.smallponyshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to detect a second call.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove their click listeners. Three of them, for the balance, coupon
   * and tghb rows, have no matching field on the target.
   */
  private View ivHeadView;
  private View nickNameTvView;
  private View tvLoginView;
  private View llMyOrderView;
  private View llMyCollectionView;
  private View llMyTracksView;
  private View llAddressListView;
  private View llSettingView;
  private View llMyBalanceView;
  private View llMyCouponView;
  private View llTghbView;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is absent or the view
    // has another type. A layout that drops one of these ids therefore fails here rather than
    // later with a null.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    View view;
    // Views that are both a field and a click target are looked up once and then cast separately,
    // and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two screens. p0 is the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickName_tv, "field 'nickNameTv' and method 'onViewClicked'");
    target.nickNameTv = Utils.castView(view, R.id.nickName_tv, "field 'nickNameTv'", TextView.class);
    nickNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvTuiguang = Utils.findRequiredViewAsType(source, R.id.tv_tuiguang, "field 'tvTuiguang'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    llMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_tracks, "field 'llMyTracks' and method 'onViewClicked'");
    target.llMyTracks = Utils.castView(view, R.id.ll_my_tracks, "field 'llMyTracks'", LinearLayout.class);
    llMyTracksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_list, "field 'llAddressList' and method 'onViewClicked'");
    target.llAddressList = Utils.castView(view, R.id.ll_address_list, "field 'llAddressList'", LinearLayout.class);
    llAddressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    // These three ids carry only a click handler, so the description names just the method and no
    // cast or target field follows.
    view = Utils.findRequiredView(source, R.id.ll_my_balance, "method 'onViewClicked'");
    llMyBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "method 'onViewClicked'");
    llMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tghb, "method 'onViewClicked'");
    llTghbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above catches any later call, even if a step
    // below fails.
    this.target = null;

    // Nulling these lets the old view hierarchy be freed while the fragment object lives on. After
    // this, MyFragment code that touches these fields would hit null.
    target.ivBg = null;
    target.ivHead = null;
    target.nickNameTv = null;
    target.vipTv = null;
    target.tvMobile = null;
    target.tvTuiguang = null;
    target.refreshLayout = null;
    target.tvLogin = null;
    target.llMyOrder = null;
    target.llMyCollection = null;
    target.llMyTracks = null;
    target.llAddressList = null;
    target.llSetting = null;
    target.tvMyBalance = null;

    // Each listener is removed before its reference is dropped, because once the field is null
    // there is no way left to reach that view.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    nickNameTvView.setOnClickListener(null);
    nickNameTvView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyCollectionView.setOnClickListener(null);
    llMyCollectionView = null;
    llMyTracksView.setOnClickListener(null);
    llMyTracksView = null;
    llAddressListView.setOnClickListener(null);
    llAddressListView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llMyBalanceView.setOnClickListener(null);
    llMyBalanceView = null;
    llMyCouponView.setOnClickListener(null);
    llMyCouponView = null;
    llTghbView.setOnClickListener(null);
    llTghbView = null;
  }
}
