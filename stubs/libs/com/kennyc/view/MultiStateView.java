// A small stand-in for the MultiStateView library (com.kennyc.view), written for this project: a FrameLayout that
// shows either its content children or one of its loading, empty and error views (plain defaults until the app
// replaces them with setViewForState).
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, EMPTY, ERROR }

    /** Indexed by ViewState.ordinal(); the CONTENT slot stays null (content is every other child). */
    private final View[] mStateViews = new View[4];
    private ViewState mViewState = ViewState.CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar loadingView = new ProgressBar(context);
        loadingView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setViewForState(loadingView, ViewState.LOADING);
        setViewForState(defaultText("暂无数据"), ViewState.EMPTY);
        setViewForState(defaultText("加载失败，点击重试"), ViewState.ERROR);
    }

    private TextView defaultText(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    /** Shows the view of that state alone; CONTENT shows every child that is not a state view. */
    public void setViewState(ViewState state) {
        mViewState = state;
        applyState();
    }

    public ViewState getViewState() {
        return mViewState;
    }

    /** The view shown for the LOADING, EMPTY or ERROR state. */
    public View getView(ViewState state) {
        return mStateViews[state.ordinal()];
    }

    /** Replaces the view of the LOADING, EMPTY or ERROR state. */
    public void setViewForState(View view, ViewState state) {
        View old = mStateViews[state.ordinal()];
        if (old != null) {
            removeView(old);
        }
        mStateViews[state.ordinal()] = view;
        addView(view);
        applyState();
    }

    private boolean isStateView(View child) {
        for (View v : mStateViews) {
            if (v == child) {
                return true;
            }
        }
        return false;
    }

    private void applyState() {
        View shown = mStateViews[mViewState.ordinal()];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = mViewState == ViewState.CONTENT ? !isStateView(child) : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
