/*
 * Looks up the five KefuActivity views by id and assigns them to its fields, and unbind sets them
 * back to null. The one-argument constructor searches from the window's decor view. A lookup
 * throws when an id is missing or the view has the wrong type.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KefuActivity_ViewBinding(KefuActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_Wx, "field 'tvWx'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvMobile = null;
  }
}
