package com.example.smallponyshop.buy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.SubmitOrderActivity;
import com.google.gson.JsonArray;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the buy tests: waits on the screen, buy now, and the server's view of orders. */
abstract class BuyTestSupport extends ShopTestSupport {

    static void waitForText(Activity activity, int id, String text) {
        waitUntil(text + " shown", () -> text.equals(text(activity, id)));
    }

    /** Idles the main looper for a while, failing as soon as the condition stops holding. */
    static void holds(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            assertTrue(what, condition.getAsBoolean());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static void assertNotStarted(Class<? extends Activity> cls) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertFalse(cls.getSimpleName() + " started", i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()));
        }
    }

    /** Buys one of a goods without specs now from its details screen and opens the order screen it starts. */
    static SubmitOrderActivity buyNow(String goodsId) {
        GoodsDetailsActivity details = openGoodsDetails(goodsId);
        click(details, R.id.tv_buy_now);
        click(latestDialog().findViewById(R.id.tv_sure));
        Intent asked = waitForStarted(SubmitOrderActivity.class);
        assertEquals("9", asked.getStringExtra("type"));
        assertEquals(goodsId, asked.getStringExtra("goods_id"));
        assertEquals("1", asked.getStringExtra("goods_num"));
        return start(SubmitOrderActivity.class, asked);
    }

    /** The user's orders as the server lists them, newest first. */
    static JsonArray orders() {
        return post("api/order/index", "offset", "0", "limit", "100").getAsJsonArray("data");
    }

    /** Grants the location permissions that the map and address screens ask for. */
    static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
