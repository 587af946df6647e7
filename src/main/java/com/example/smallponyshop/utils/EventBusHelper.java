/*
 * Thin wrappers over the default EventBus; register and unregister check isRegistered first, so
 * repeated calls do nothing instead of EventBus throwing on a second register.
 */
package com.example.smallponyshop.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus.getDefault()的封装
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
