/*
 * Observes a BaseJson response and sorts it by code. Constants.SUCCESS goes to onSuccess with data
 * and message, Constants.RELOGIN becomes an ApiException routed through onError, and any other
 * code goes to onFail. When built with an IBaseView, it shows loading on start and hides it on
 * every exit path.
 */
package com.example.smallponyshop.base;

import com.example.smallponyshop.httpconfig.ApiException;
import com.example.smallponyshop.httpconfig.BaseJson;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.httpconfig.ExceptionHandler;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<BaseJson<T>> {
    private IBaseView baseView;

    public BaseObserver() {
    }

    public BaseObserver(IBaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (baseView != null) {
            baseView.showLoading();
        }
    }

    @Override
    public void onNext(BaseJson<T> tBaseJson) {
        // Loading is hidden before the dispatch, so a handler that starts another request can show
        // it again.
        if (baseView != null) {
            baseView.hideLoading();
        }
        int code = tBaseJson.getCode();
        String msg = tBaseJson.getMsg();
        if (code == Constants.SUCCESS) {
            onSuccess(tBaseJson.getData(), tBaseJson.getMsg());
        } else if (code == Constants.RELOGIN) {
            tBaseJson.getData();
            onError(new ApiException(code, msg));
        } else {
            onFail(code, msg);
        }
    }

    protected abstract void onSuccess(T t, String message);

    protected abstract void onFail(int code, String message);

    @Override
    public void onError(Throwable e) {
        // Handles both transport errors and the relogin ApiException raised in onNext.
        ExceptionHandler.handleException(e);
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        if (baseView != null) {
            baseView.hideLoading();
        }
    }
}
