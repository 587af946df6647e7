/*
 * Shows a no-network bar by adding an inflated view to the activity's android.R.id.content
 * container and hides it by removing the view again. The view is inflated once and reused, and it
 * counts as showing only while it has a parent.
 */
package com.example.smallponyshop.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.smallponyshop.R;

/**
 * 无网络提示条：加在Activity内容区顶部，不需要窗口token
 */
public class NoNetworkTip {
    private final Activity activity;
    private View tipView;

    public NoNetworkTip(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return tipView != null && tipView.getParent() != null;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || isShowing()) {
            return;
        }
        if (tipView == null) {
            // Inflating with the parent but without attaching gives the bar the container's layout
            // params; addView then places it as the last child, drawn above the content.
            tipView = LayoutInflater.from(activity).inflate(R.layout.view_no_network, content, false);
        }
        content.addView(tipView);
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
    }
}
