/*
 * Broadcast receiver that shows a no-network tip whenever NetworkUtil reports no connectivity and
 * dismisses it once connectivity returns. The tip is built lazily on the first broadcast from the
 * activity given to the constructor. onDestroy dismisses the tip and drops both references, so the
 * host should call it when the activity goes away.
 */
package com.example.smallponyshop.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.smallponyshop.utils.NetworkUtil;
import com.example.smallponyshop.utils.NoNetworkTip;

/**
接收网络状态改变的广播，无网时显示提示，有网时隐藏
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {
    private NoNetworkTip noNetworkTip;
    private Activity activity;
    public NetWorkChangeReceiver(Activity activity){
        this.activity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(noNetworkTip==null){
            noNetworkTip=new NoNetworkTip(activity);
        }
        // Both branches check isShowing first, so repeated broadcasts in the same state do not
        // show or dismiss twice.
        if(NetworkUtil.isNetworkAvailable(context)){//有网时dimiss网络不好statusview
            if(noNetworkTip!=null&&noNetworkTip.isShowing()) {
                noNetworkTip.dismiss();
            }
        }else {//没网时show
            if(noNetworkTip!=null&&!noNetworkTip.isShowing()) {
                noNetworkTip.show();
            }
        }
    }
    public void onDestroy(){
        if(noNetworkTip!=null&&noNetworkTip.isShowing()) {
            noNetworkTip.dismiss();
        }
        // Releasing the activity reference lets it be collected once destroyed.
        activity=null;
        noNetworkTip=null;
    }
}
