/*
 * Keeps process-wide state: onCreate stores the application context and creates and registers the
 * WeChat API object for Constants.APP_ID, and both are exposed statically. It also holds a static
 * relogin flag that other code sets and reads.
 */
package com.example.smallponyshop;

import android.app.Application;
import android.content.Context;

import com.example.smallponyshop.httpconfig.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口：保存全局Context，注册微信。
 */
public class MyApplication extends Application {
    /**
     * The application context, set in onCreate; it is null until that runs.
     */
    private static Context context;
    /** 微信分享、支付用 */
    public static IWXAPI api;
    /** 强制退出标记：ExceptionHandler弹框时设为Constants.RELOGIN，退出登录后设为4 */
    private static int relgoin;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The third argument turns on signature checking. The same object is then registered under
        // the app id.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
    }

    public static Context getContext() {
        return context;
    }

    public static void setRelgoin(int relgoin) {
        MyApplication.relgoin = relgoin;
    }

    public static int getRelgoin() {
        return relgoin;
    }
}
