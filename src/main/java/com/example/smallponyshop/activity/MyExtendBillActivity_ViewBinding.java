/*
 * Fills MyExtendBillActivity's three view fields from a view tree and clears them again in unbind.
 * The one-argument constructor searches the activity's decor view. Each lookup throws if its id is
 * missing or the view has another class.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

/**
 * Binds MyExtendBillActivity's views by id.
 */
public class MyExtendBillActivity_ViewBinding implements Unbinder {
  private MyExtendBillActivity target;

  public MyExtendBillActivity_ViewBinding(MyExtendBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExtendBillActivity_ViewBinding(final MyExtendBillActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyExtendBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivPoster = null;
  }
}
