/*
 * Runs loadData once per created view, at the first moment the view exists and the visibility hint
 * is true. Either callback may come first, so both call lazyLoad. onDestroyView resets the flags
 * so a rebuilt view loads again.
 */
package com.example.smallponyshop.base;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载Fragment：界面已创建并且对用户可见时调用一次loadData
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            // The flag is set before loadData, so a nested call cannot load a second time.
            isLoaded = true;
            loadData();
        }
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();
}
