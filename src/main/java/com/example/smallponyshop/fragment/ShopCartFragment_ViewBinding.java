/*
 * Connects ShopCartFragment's annotated view fields and its click handler to the views of an
 * inflated layout, through ButterKnife's Unbinder contract. The constructor looks up each view by
 * id in the source root, stores it in the fragment and sends clicks on six views to onViewClicked
 * through debouncing listeners. unbind undoes this once: it nulls the fragment's fields and
 * detaches those listeners.
 */
package com.example.smallponyshop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; null marks the bindings as cleared.
   */
  private ShopCartFragment target;

  /**
   * These click views are stored so that unbind can detach their listeners, including
   * linear_login, which has no field on the fragment.
   */
  private View llShopCartNullClickView;
  private View allCheckBoxClickView;
  private View btnBalanceClickView;
  private View btnDeleteClickView;
  private View tvEditClickView;
  private View linearLoginClickView;

  /**
   * findRequiredView throws when an id is missing from source, and castView throws when a view has
   * the wrong type; each description string names the field or method for that error message.
   */
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.lvShopCart = Utils.findRequiredViewAsType(source, R.id.lv_shopCart, "field 'lvShopCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopCart_null, "field 'llShopCartNull' and method 'onViewClicked'");
    target.llShopCartNull = Utils.castView(view, R.id.ll_shopCart_null, "field 'llShopCartNull'", LinearLayout.class);
    llShopCartNullClickView = view;
    // DebouncingOnClickListener ignores further taps until the re-enable it posts to the main
    // thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.all_checkBox, "field 'allCheckBox' and method 'onViewClicked'");
    target.allCheckBox = Utils.castView(view, R.id.all_checkBox, "field 'allCheckBox'", CheckBox.class);
    allCheckBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_balance, "field 'btnBalance' and method 'onViewClicked'");
    target.btnBalance = Utils.castView(view, R.id.btn_balance, "field 'btnBalance'", Button.class);
    btnBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // linear_login is only a click target, so it is looked up but never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.linear_login, "method 'onViewClicked'");
    linearLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets these views be freed while the fragment object lives on.
    target.lvShopCart = null;
    target.llShopCartNull = null;
    target.refreshLayout = null;
    target.allCheckBox = null;
    target.tvTotalPrice = null;
    target.btnBalance = null;
    target.btnDelete = null;
    target.llBottom = null;
    target.stateView = null;
    target.toolbarTitle = null;
    target.tvEdit = null;
    target.tvText = null;
    target.llLogin = null;

    // Detaching each listener drops the reference that each of them holds to the fragment.
    llShopCartNullClickView.setOnClickListener(null);
    llShopCartNullClickView = null;
    allCheckBoxClickView.setOnClickListener(null);
    allCheckBoxClickView = null;
    btnBalanceClickView.setOnClickListener(null);
    btnBalanceClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    linearLoginClickView.setOnClickListener(null);
    linearLoginClickView = null;
  }
}
