/*
 * Receives WeChat's callback intent, lets the SDK parse it, and turns a pay response into an
 * event. Success posts "pay_finish", a user cancel posts "pay_cancel", and any other result posts
 * nothing. The activity finishes after every response.
 */
package com.example.smallponyshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.EventBusHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调（微信按 包名.wxapi.WXPayEntryActivity 回调）：成功发 "pay_finish"，取消发 "pay_cancel"，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // If the SDK cannot handle the intent there is nothing to wait for, so the screen closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the running instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBusHelper.post("pay_finish");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBusHelper.post("pay_cancel");
            }
        }
        finish();
    }
}
