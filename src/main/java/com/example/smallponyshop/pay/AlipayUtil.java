/*
 * Starts an Alipay payment for an order string on a new background thread and hands the SDK's
 * result map to the caller's Handler as a Message whose what is SDK_PAY_FLAG and whose obj is the
 * map.
 */
package com.example.smallponyshop.pay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtil {
    public static final int SDK_PAY_FLAG = 0;

    public static void payV2(final FragmentActivity activity, final String orderInfo,final Handler mHandler) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The Handler delivers the message on the thread that owns its Looper, so the
                // caller reads the result map from msg.obj there.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
