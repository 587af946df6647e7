/*
 * Runs a CountdownView from the current system time to endTime, with both parsed as "yyyy-MM-dd
 * HH:mm:ss", and shows a day field with the suffix "天" only when more than 24 hours remain.
 */
package com.example.smallponyshop.utils;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountdownUtils {
    public static void getCounDown(CountdownView countdown,String endTime){
        String nowTime = StringUtils.getSystemTime1();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1=df.parse(nowTime);
            Date d2=df.parse(endTime);
            long timer = d2.getTime() - d1.getTime();
            double millis = timer * 1.0;
            double hours = millis / (1000 * 60 * 60);
            // Example: an end time 30 hours away gives timer = 108,000,000 ms and hours = 30, so
            // the day field is shown; at 24 hours or less, days are hidden. If either time fails
            // to parse, the exception is swallowed and the countdown never starts.
            if (hours <= 24) {
                countdown.customTimeShow(false, true, true, true, false);
                countdown.start(timer);
            } else {
                countdown.customTimeShow(true, true, true, true, false);
                DynamicConfig.Builder dynamicShow = new DynamicConfig.Builder();
                dynamicShow.setSuffixDay("天");
                countdown.dynamicShow(dynamicShow.build());
                countdown.start(timer);
            }
        }catch (Exception e){

        }

    }
}
