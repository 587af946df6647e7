/*
 * A singleton that tells whether every permission in an array is granted. It checks each one
 * through ContextCompat.checkSelfPermission and maps the result to Permissions.GRANTED or DENIED.
 */
package com.example.smallponyshop.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return instance;
    }

    /** 所有权限都已授予时返回true */
    public boolean hasAllPermissions(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (getPermission(context, permission) != Permissions.GRANTED) {
                return false;
            }
        }
        return true;
    }

    private Permissions getPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                ? Permissions.GRANTED : Permissions.DENIED;
    }
}
