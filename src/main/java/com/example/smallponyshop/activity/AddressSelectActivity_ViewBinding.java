/*
 * Finds AddressSelectActivity's toolbar, title, address text and confirm button by id, and sends
 * the button's clicks through a debouncing listener to onViewClicked. The button view is kept here
 * so unbind can remove its listener. unbind clears everything once and throws on a second call.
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
 * Binds AddressSelectActivity's views by id and sends their clicks to the annotated methods.
 */
public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  private View tvSureView;

  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each of these throws IllegalStateException naming the field if the layout lacks the id or
    // the view is of another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    // Only the confirm button gets a listener here; back navigation uses the toolbar listener set
    // in the activity.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvLocationAddress = null;
    target.tvSure = null;

    // Removing the listener frees the captured activity from the button.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
