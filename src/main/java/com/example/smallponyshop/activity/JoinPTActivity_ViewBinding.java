/*
 * Binds JoinPTActivity's views by id into its fields, and wires btn_sure to onViewClicked through
 * a debouncing click listener; unbind undoes both. The one-argument constructor binds against the
 * window's decor view, and the two-argument one takes any root view. Each required lookup throws
 * if the id is missing or the view has the wrong type, and the quoted field text names the culprit
 * in the message.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.example.smallponyshop.R;

public class JoinPTActivity_ViewBinding implements Unbinder {
  private JoinPTActivity target;

  /**
   * Keeps the button view so that unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view7f080061;

  public JoinPTActivity_ViewBinding(JoinPTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinPTActivity_ViewBinding(final JoinPTActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsAttr = Utils.findRequiredViewAsType(source, R.id.goods_attr, "field 'goodsAttr'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.rlPt = Utils.findRequiredViewAsType(source, R.id.rl_pt, "field 'rlPt'", RecyclerView.class);
    target.tvSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tvSurplusNum'", TextView.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // btn_sure is looked up once and serves as both the field and the click source, so the message
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view7f080061 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JoinPTActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsAttr = null;
    target.goodsPrice = null;
    target.goodsNum = null;
    target.rlPt = null;
    target.tvSurplusNum = null;
    target.countdown = null;
    target.tvText = null;
    target.btnSure = null;
    target.tvSuccess = null;
    target.llCount = null;

    view7f080061.setOnClickListener(null);
    view7f080061 = null;
  }
}
