/*
 * Connects HomeFragment's annotated fields and click handler to the views of an inflated layout.
 * The constructor finds each id in source, casts it to the field's type and stores it on the
 * fragment. It gives the four click ids a debouncing listener that forwards to onViewClicked.
 * unbind nulls every field and detaches those listeners, and it can only succeed once per binding.
 */
package com.example.smallponyshop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * The four click views are kept only so unbind can remove their listeners; dz_iv has no fragment
   * field, so its field here is the only reference to it.
   */
  private View llSearchView;

  private View tvRecommendView;

  private View dzTvView;

  private View dzIvView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing from the inflated layout, so every bound id
    // must exist there.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that also takes clicks is found once, cast for its field and then given a listener,
    // and the local view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, then passes the tapped view so its id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", RecyclerView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.tvPtActivity = Utils.findRequiredViewAsType(source, R.id.tv_pt_activity, "field 'tvPtActivity'", TextView.class);
    target.rlPtGoods = Utils.findRequiredViewAsType(source, R.id.rl_pt_goods, "field 'rlPtGoods'", RecyclerView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dz_tv, "field 'dzTV' and method 'onViewClicked'");
    target.dzTV = Utils.castView(view, R.id.dz_tv, "field 'dzTV'", TextView.class);
    dzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dz_iv gets only a click listener, because the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.dz_iv, "method 'onViewClicked'");
    dzIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled before the fields are cleared, so a second unbind fails the check and
    // throws IllegalStateException instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.llSearch = null;
    target.banner = null;
    target.rlMenu = null;
    target.llMenu = null;
    target.tvRecommend = null;
    target.rlGoods = null;
    target.nestedScrollView = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.stateView = null;
    target.tvPtActivity = null;
    target.rlPtGoods = null;
    target.tvNotice = null;
    target.dzTV = null;

    // Removing the listeners stops the views from holding references back to the fragment after
    // unbinding.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    dzTvView.setOnClickListener(null);
    dzTvView = null;
    dzIvView.setOnClickListener(null);
    dzIvView = null;
  }
}
