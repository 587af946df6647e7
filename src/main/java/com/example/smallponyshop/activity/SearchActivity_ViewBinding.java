/*
 * Binds SearchActivity's seven view fields and routes taps on the search text to onViewClicked.
 * tvSearch is found once with findRequiredView and then cast, so one view object serves both as
 * the field and as the click source kept in tvSearchView. Clicks go through
 * DebouncingOnClickListener, which drops repeated taps that arrive in quick succession. unbind
 * nulls the fields, removes the listener and forgets the view; calling it twice throws
 * IllegalStateException.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchActivity's views by id and sends their clicks to the annotated methods.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can detach the click listener; the activity's own tvSearch field is nulled
   * separately.
   */
  private View tvSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can call it.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The description names both the field and the method; it appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through; SearchActivity.onViewClicked does not read it.
        target.onViewClicked(p0);
      }
    });
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rlGoods = null;
    target.refreshLayout = null;
    target.stateView = null;

    // The listener is removed from the view itself, because the anonymous listener holds the final
    // target and would keep the activity reachable from the view.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
