/*
 * Binds SettingActivity's three display fields and attaches one debounced click listener to each
 * of six rows. All six listeners call the same onViewClicked, which tells the rows apart by view
 * id. The clickable rows have no fields in the activity and are kept only in this object, so
 * unbind can remove their listeners. Every lookup throws if its id is missing from the layout.
 * unbind nulls target, then the activity fields, then each listener and view reference; a second
 * call throws IllegalStateException.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

/**
 * Binds SettingActivity's views by id and sends their clicks to the annotated methods.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null marks the binding as released.
   */
  private SettingActivity target;

  private View llModifyPasView;

  private View llPayPasView;

  private View llKefuView;

  private View llAgreementView;

  private View llVersionView;

  private View tvLogoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The description names only the method, because this row has no field in the activity; it
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_modify_pas, "method 'onViewClicked'");
    llModifyPasView = view;
    // Each listener captures the final target parameter rather than this.target, so it keeps
    // calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_pas, "method 'onViewClicked'");
    llPayPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvVersion = null;

    // The listeners are removed explicitly because they reference the activity directly; nulling
    // the fields alone would leave them attached to the views.
    llModifyPasView.setOnClickListener(null);
    llModifyPasView = null;
    llPayPasView.setOnClickListener(null);
    llPayPasView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
