/*
 * Opens the system settings page for an app, where the user can change its permissions.
 */
package com.example.smallponyshop.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统设置
 */
public class SettingUtil {

    /** 打开应用详情页(设置权限) */
    public static void showInstalledAppDetails(Activity activity, String packageName) {
        // The package scheme URI, e.g. package:com.example.smallponyshop, tells the settings page
        // which app to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }
}
