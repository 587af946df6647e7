/*
 * Base for fragments hosted by a BaseActivity. onCreateView inflates the layout, binds views and
 * optionally registers with EventBus, then calls initView and initData, in that order.
 */
package com.example.smallponyshop.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.smallponyshop.utils.EventBusHelper;

public abstract class BaseFragment extends Fragment {
    protected BaseActivity mContext;
    private Unbinder bind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to BaseActivity, so attaching to any other activity throws
        // ClassCastException.
        mContext = (BaseActivity) context;
    }

    /**
     * The method is final so every subclass gets the same order; initView receives the inflated
     * view and runs before initData.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        bind = ButterKnife.bind(this, view);
        if (isRegisterEventBus()) {
            EventBusHelper.register(this);
        }
        initView(view);
        initData();
        return view;
    }

    /**
     * 是否支持EventBus
     *
     * @return true-支持，false不支持
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 设置布局id
     *
     * @return 布局id
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化View
     *
     * @param view view
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with the registration in onCreateView, so isRegisterEventBus must return the
        // same value at both points.
        if (isRegisterEventBus()) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
