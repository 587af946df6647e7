/*
 * Puts a MultiStateView into its loading, content, empty or error state. Each entry point first
 * calls install, which swaps in this class's loading view and a separate view_msv_state view for
 * each of the empty and error states. show then sets the text of the target view when one is given
 * and switches the state. setEmptyAndErrorClick attaches one listener to both the empty and the
 * error view.
 */
package com.example.smallponyshop.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.manager.SimpleListener;
import com.kennyc.view.MultiStateView;

/**
 * 切换MultiStateView的加载中/内容/空/错误状态。第一次使用时换上本类的状态布局
 * (view_msv_loading、view_msv_state)，空和错误两种状态的文字在切换时设置。
 */
public class MultiStateUtils {

    public static void toLoading(MultiStateView stateView) {
        show(stateView, MultiStateView.ViewState.LOADING, null);
    }

    public static void toContent(MultiStateView stateView) {
        show(stateView, MultiStateView.ViewState.CONTENT, null);
    }

    public static void toEmpty(MultiStateView stateView) {
        show(stateView, MultiStateView.ViewState.EMPTY, "暂无数据");
    }

    /** 列表删空后的空状态 */
    public static void toEmpty1(MultiStateView stateView) {
        show(stateView, MultiStateView.ViewState.EMPTY, "暂无记录");
    }

    public static void toError1(MultiStateView stateView) {
        show(stateView, MultiStateView.ViewState.ERROR, "加载失败，点击重试");
    }

    /** 点击空状态或错误状态时回调listener(一般是重新加载) */
    public static void setEmptyAndErrorClick(MultiStateView stateView, SimpleListener listener) {
        // Install runs before the listeners are attached, so later show calls, which skip
        // reinstalling, keep these views and their listeners.
        install(stateView);
        View.OnClickListener click = v -> listener.onResult();
        stateView.getView(MultiStateView.ViewState.EMPTY).setOnClickListener(click);
        stateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(click);
    }

    private static void show(MultiStateView stateView, MultiStateView.ViewState state, String text) {
        install(stateView);
        // Loading and content pass null and leave their views untouched; the cast requires the
        // view_msv_state view to be a TextView.
        if (text != null) {
            ((TextView) stateView.getView(state)).setText(text);
        }
        stateView.setViewState(state);
    }

    private static void install(MultiStateView stateView) {
        // An EMPTY view that already has the id msv_state_text means install ran before, so
        // nothing is inflated again and earlier listeners survive.
        if (stateView.getView(MultiStateView.ViewState.EMPTY).getId() == R.id.msv_state_text) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(stateView.getContext());
        stateView.setViewForState(inflater.inflate(R.layout.view_msv_loading, stateView, false), MultiStateView.ViewState.LOADING);
        // EMPTY and ERROR get separate inflations, so each keeps its own text and click listener.
        stateView.setViewForState(inflater.inflate(R.layout.view_msv_state, stateView, false), MultiStateView.ViewState.EMPTY);
        stateView.setViewForState(inflater.inflate(R.layout.view_msv_state, stateView, false), MultiStateView.ViewState.ERROR);
    }
}
