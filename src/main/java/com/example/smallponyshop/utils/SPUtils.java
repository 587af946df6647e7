/*
 * Saves and reads values in the private SharedPreferences file "share_data". put stores an Integer
 * as int, removes the key for null and stores anything else as its toString text. get returns
 * whatever type was stored, or the given default.
 */
package com.example.smallponyshop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取，文件名"share_data"
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 整数存为int，其余存为字符串，null删除该键 */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A Long 5 or a Boolean true therefore comes back from get as the strings "5" and
            // "true".
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // get right after sees them.
        editor.apply();
    }

    /** 取出保存的值(保存时的类型)，没有时返回defaultObject */
    public static Object get(Context context, String key, Object defaultObject) {
        // getAll keeps the stored type, so put(key, 3) followed by get(key, "") returns Integer 3,
        // not a String.
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultObject : value;
    }
}
