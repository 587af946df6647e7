/*
 * Counts down on a verification-code button: each tick disables the TextView and shows the
 * remaining whole seconds, and finishing re-enables it with the text it had when the timer was
 * built.
 */
package com.example.smallponyshop.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class TimeCountUtil extends CountDownTimer {
    private final Activity activity;
    private final TextView textView;
    private final CharSequence text;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            return;
        }
        textView.setEnabled(false);
        // Integer division drops the fraction: with 59,400 ms left it shows "59秒后重新获取".
        textView.setText((millisUntilFinished / 1000) + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(text);
    }
}
