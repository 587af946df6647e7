/*
 * Binds the seven annotated views of OrderevaluationActivity by id and clears them again on
 * unbind. Each lookup goes through ButterKnife's required-view helpers, so a missing id or a wrong
 * view type fails while binding, not later.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

public class OrderevaluationActivity_ViewBinding implements Unbinder {
  private OrderevaluationActivity target;

  @UiThread
  public OrderevaluationActivity_ViewBinding(OrderevaluationActivity target) {
    // With no source given, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderevaluationActivity_ViewBinding(OrderevaluationActivity target, View source) {
    this.target = target;

    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
    // tvLine is kept as a plain View, so no cast is needed.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderevaluationActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.goodsImage = null;
    target.goodsName = null;
    target.etContent = null;
    target.rlImage = null;
    target.tvLine = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
