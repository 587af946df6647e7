/*
 * Keeps a process-wide stack of activities in the order addActivity received them, with the last
 * one treated as current. The finish methods remove entries and call finish() only on activities
 * that are not already finishing.
 */
package com.example.smallponyshop.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开中的Activity栈
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 最后加入的Activity，没有时为null */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 结束最后加入的Activity */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        // The entry is removed first, so it leaves the stack even when the activity is already
        // finishing.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Looping over a copy keeps the iteration valid even if the stack changes while activities
        // finish; clear then empties it in one step.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
