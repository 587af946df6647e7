/*
 * Loading hooks that BaseObserver calls and BaseActivity implements.
 */
package com.example.smallponyshop.base;

/**
 *基类
 */

public interface IBaseView {

    void showLoading();
    void hideLoading();

}
