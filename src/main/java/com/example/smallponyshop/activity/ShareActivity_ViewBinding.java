/*
 * Connects ShareActivity's view fields to views found by id and routes taps on share_tv and
 * back_tv to its onViewClicked. Those two listeners are debouncing listeners, which drop rapid
 * repeat taps. unbind undoes this: it nulls every field and detaches both listeners. A second call
 * throws.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.example.smallponyshop.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View shareTvView;

  private View backTvView;

  /**
   * The window's decor view is the search root here, so the activity's layout must already be set.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, naming the field, if the id is absent
    // or the view has the wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    target.tvSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tvSurplusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    // The raw view is kept so unbind can later remove this listener.
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = Utils.castView(view, R.id.back_tv, "field 'backTv'", TextView.class);
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPt = Utils.findRequiredViewAsType(source, R.id.rl_pt, "field 'rlPt'", RecyclerView.class);
    target.llPt = Utils.findRequiredViewAsType(source, R.id.ll_pt, "field 'llPt'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A target already set to null marks bindings as cleared, so a repeated unbind fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.countdown = null;
    target.tvSurplusNum = null;
    target.shareTv = null;
    target.backTv = null;
    target.rlPt = null;
    target.llPt = null;
    target.llSuccess = null;

    // Detaching the listeners stops later taps from calling into the activity once it is unbound.
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
