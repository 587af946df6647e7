/*
 * Handles every failed request. It first closes the loading dialog, then either opens a one-time
 * forced-logout dialog for a login-expired ApiException or turns the throwable into a short
 * Chinese message that is logged and toasted. The MyApplication relogin mark is shared state:
 * setting it to Constants.RELOGIN here blocks further dialogs until other code changes it.
 */
package com.example.smallponyshop.httpconfig;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.manager.AppManager;
import com.example.smallponyshop.utils.DialogUtils;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 请求错误统一处理：token失效(RELOGIN)时弹一次强制退出框，其它错误提示一下。
 */
public class ExceptionHandler {

    public static void handleException(Throwable e) {
        // 请求前打开的加载框只在onSuccess/onFail里关闭，出错时在这里关闭
        ProgressDialogUtils.cancelLoadingDialog();
        // Only an ApiException whose code equals Constants.RELOGIN takes this branch; other
        // ApiExceptions fall through to the toast.
        if (e instanceof ApiException && ((ApiException) e).getCode() == Constants.RELOGIN) {
            Activity activity = AppManager.getAppManager().currentActivity();
            // 并发请求同时失效时只弹一次，DialogUtils确认退出后把标记改回4
            if (activity != null && MyApplication.getRelgoin() != Constants.RELOGIN) {
                MyApplication.setRelgoin(Constants.RELOGIN);
                String msg = e.getMessage();
                DialogUtils.showSettingDialog(activity, 3, TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
            }
            return;
        }
        String msg;
        if (e instanceof ApiException) {
            msg = e.getMessage();
        } else if (e instanceof HttpException) {
            // An HTTP 500 response shows as 服务器异常(500).
            msg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析异常";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else {
            // Any other error, such as a lost connection, gets the generic network message.
            msg = "网络连接失败，请检查网络";
        }
        Log.e("ExceptionHandler", msg, e);
        ToastUtils.showToast(MyApplication.getContext(), msg);
    }
}
