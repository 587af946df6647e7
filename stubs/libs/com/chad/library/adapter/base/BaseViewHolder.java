// A small stand-in for BaseRecyclerViewAdapterHelper 2.x (BaseViewHolder), written for this project:
// only the members the app calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;
    private final SparseArray<View> views = new SparseArray<>();
    private final List<Integer> childClickIds = new ArrayList<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Sends clicks on this child to the adapter's OnItemChildClickListener, for the current bind only. */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            childClickIds.add(viewId);
            view.setOnClickListener(v -> {
                if (adapter != null) {
                    // The position reported here is getAdapterPosition() as it stands.
                    // BaseRecyclerViewAdapterHelper instead subtracts the adapter's header rows
                    // from the position it reports for a child click.
                    adapter.onChildClick(v, getAdapterPosition());
                }
            });
        }
        return this;
    }

    /** Rows are recycled: a child registered in an earlier bind stops reporting clicks. */
    void clearChildClicks() {
        for (int id : childClickIds) {
            getView(id).setOnClickListener(null);
        }
        childClickIds.clear();
    }
}
