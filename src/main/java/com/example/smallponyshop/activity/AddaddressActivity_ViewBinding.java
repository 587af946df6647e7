/*
 * Butter Knife view binding for AddaddressActivity. The constructor looks up each view by id under
 * the source view and assigns it to the activity's fields; a missing view makes the lookup fail
 * naming the field. The address text, location text and default checkbox also get click listeners
 * that forward to onViewClicked. unbind clears the fields and those listeners, and it can succeed
 * only once.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

public class AddaddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AddaddressActivity target;

  /**
   * Kept so unbind can remove the listeners it set.
   */
  private View tvAddressClickView;
  private View xdTvClickView;
  private View ckDefaultClickView;

  public AddaddressActivity_ViewBinding(AddaddressActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddaddressActivity_ViewBinding(final AddaddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // One lookup serves both the field and its click hookup.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClickView = view;
    // Butter Knife's debouncing listener ignores a click that comes straight after a previous one,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xd_tv, "field 'xdTv' and method 'onViewClicked'");
    target.xdTv = Utils.castView(view, R.id.xd_tv, "field 'xdTv'", TextView.class);
    xdTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailsAddress = Utils.findRequiredViewAsType(source, R.id.et_details_address, "field 'etDetailsAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ck_default, "field 'ckDefault' and method 'onViewClicked'");
    target.ckDefault = Utils.castView(view, R.id.ck_default, "field 'ckDefault'", CheckBox.class);
    ckDefaultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddaddressActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.vLine = null;
    target.rl = null;
    target.etName = null;
    target.etMobile = null;
    target.tvAddress = null;
    target.xdTv = null;
    target.etDetailsAddress = null;
    target.ckDefault = null;

    // Listeners are removed so the views stop referring to the activity through this binding.
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    xdTvClickView.setOnClickListener(null);
    xdTvClickView = null;
    ckDefaultClickView.setOnClickListener(null);
    ckDefaultClickView = null;
  }
}
