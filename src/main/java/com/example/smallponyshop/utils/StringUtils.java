/*
 * String helpers that check a mobile number pattern, encode a bitmap or an image file as Base64
 * without line breaks, and format the current time; every method is static and keeps no state.
 */
package com.example.smallponyshop.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 大陆手机号：1开头的11位数字 */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        // The input is trimmed, and the whole string must match, so it must be exactly "1"
        // followed by ten more digits, 11 in all.
        return phoneNumber != null && phoneNumber.trim().matches("1\\d{10}");
    }

    /** 图片转Base64(JPEG)，bitmap为null时返回"" */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss smallest at the cost of size; any transparency is lost in
        // JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 图片文件内容转Base64，读取失败返回"" */
    public static String imageToBase64(String path) {
        if (path == null) {
            return "";
        }
        try (InputStream in = new FileInputStream(new File(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the output on one line, so it can go into a form field or JSON value
            // as is.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A missing or unreadable file also ends here, since FileNotFoundException is an
            // IOException.
            return "";
        }
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getSystemTime1() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
