/*
 * Finds the five views that BalanceRecordActivity displays by id, checks each one's type and
 * stores them in the activity's fields. No listeners are attached here. unbind sets those fields
 * back to null, and a second call throws because target has already been cleared.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceRecordActivity_ViewBinding implements Unbinder {
    private BalanceRecordActivity target;

    public BalanceRecordActivity_ViewBinding(BalanceRecordActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be on the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public BalanceRecordActivity_ViewBinding(BalanceRecordActivity target, View source) {
        // Each lookup below throws if its id is missing from the layout or has an unexpected view
        // class.
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        BalanceRecordActivity target = this.target;
        // Fails on a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.stateView = null;
    }
}
