/*
 * Connects ClassifyFragment's three view fields to views found by id under a given root view, and
 * clears them again. The constructor looks each one up with Utils.findRequiredViewAsType, passing
 * a field description and the expected class. unbind nulls those fields and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package com.example.smallponyshop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;
import com.kennyc.view.MultiStateView;

public class ClassifyFragment_ViewBinding implements Unbinder {
    private ClassifyFragment target;

    public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
        this.target=target;
        target.rvLeft=Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight=Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        ClassifyFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.rvLeft=null;
        target.rvRight=null;
        target.stateView = null;
    }
}
