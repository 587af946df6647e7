/*
 * Sends one WeChat pay request. It registers the app id with the WeChat API object and stops with
 * a toast when WeChat is not installed; otherwise it copies the seven arguments into a PayReq and
 * sends it.
 */
package com.example.smallponyshop.pay;

import android.content.Context;

import com.example.smallponyshop.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起微信支付，结果由wxapi.WXPayEntryActivity接收
 */
public class WXPay {

    public static void pay(Context context, String appId, String partnerId, String prepayId,
                           String nonceStr, String timeStamp, String packageValue, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // Registration comes before the install check and the send, because the SDK expects the
        // app id to be registered before requests.
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);
    }
}
