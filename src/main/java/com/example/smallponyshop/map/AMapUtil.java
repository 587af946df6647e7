/*
 * Static helpers for the AMap SDK that convert LatLonPoint coordinates to map LatLng objects,
 * singly or as a list, and format times, durations and distances as display strings.
 */
package com.example.smallponyshop.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 高德地图工具类
 */
public class AMapUtil {
    public static final String HtmlBlack = "#000000";
    public static final String HtmlGray = "#808080";

    /**
     * 把LatLonPoint对象转化为LatLng对象
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 把集合体的LatLonPoint转化为集合体的LatLng
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        // The output keeps the input order; an empty input gives an empty list, and a null input
        // throws on iteration.
        ArrayList<LatLng> lineShapes = new ArrayList<>();
        for (LatLonPoint point : shapes) {
            LatLng latLngTemp = AMapUtil.convertToLatLng(point);
            lineShapes.add(latLngTemp);
        }
        return lineShapes;
    }

    /**
     * long类型时间格式化
     */
    public static String convertToTime(long time) {
        // A new formatter is built on each call, so no formatter instance is shared between
        // callers; the time is epoch milliseconds, as Date expects.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(time));
    }

    /**
     * 时间格式转换(提供时分秒.转化)
     */
    public static String getFriendlyTime(int second) {
        // Only values strictly above 3600 give hours and minutes, e.g. 3725 gives 1小时2分钟; exactly
        // 3600 falls through to 60分钟, and leftover seconds are dropped.
        if (second > 3600) {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;
            return hour + "小时" + miniate + "分钟";
        }
        if (second >= 60) {
            int miniate = second / 60;
            return miniate + "分钟";
        }
        // Below 60, including zero or negative input, seconds are returned unchanged.
        return second + "秒";
    }

    /**
     * 距离转化
     */
    public static String getFriendlyLength(int length) {
        // All four branches compute the same result: kilometres to two decimals with no unit, e.g.
        // 1234 gives 1.23 and 50 gives 0.05.
        if(length>10*1000){
            float dis = (float)length/1000;
            DecimalFormat fnum = new DecimalFormat("##0.00");
            return fnum.format(dis);
        }
        if(length>1000){
            float dis = (float)length/1000;
            DecimalFormat fnum = new DecimalFormat("##0.00");
            return fnum.format(dis);
        }
        if(length>100 ){
            float dis = (float)length/1000;
            DecimalFormat fnum = new DecimalFormat("##0.00");
            return fnum.format(dis);
        }
        float dis = (float)length /1000;
        DecimalFormat fnum = new DecimalFormat("##0.00");
        return fnum.format(dis);
    }

}
