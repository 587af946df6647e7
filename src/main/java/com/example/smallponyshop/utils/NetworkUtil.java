/*
 * Reports whether any network interface is connected, using the connectivity service.
 */
package com.example.smallponyshop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private NetworkUtil() {
        // Throwing here blocks instances even when the constructor is reached through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] infos = connectivity.getAllNetworkInfo();
            for (NetworkInfo ni : infos) {
                // Returns true at the first interface in the CONNECTED state. Returns false if
                // none is connected or the service is missing.
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
