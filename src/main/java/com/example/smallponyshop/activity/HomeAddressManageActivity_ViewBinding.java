/*
 * Fills HomeAddressManageActivity's toolbar, title and list fields by id from a source view and
 * sets them back to null on unbind. No listeners are attached. unbind may run only once.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

/**
 * Binds HomeAddressManageActivity's views by id.
 */
public class HomeAddressManageActivity_ViewBinding implements Unbinder {
  private HomeAddressManageActivity target;

  public HomeAddressManageActivity_ViewBinding(HomeAddressManageActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomeAddressManageActivity_ViewBinding(final HomeAddressManageActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeAddressManageActivity target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
