package com.example.smallponyshop.buy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the buy tests: rows of lists, dialogs, results handed back, and the server's view of orders. */
abstract class BuyTestSupport extends ShopTestSupport {

    /** Gives a list a phone-sized layout pass so that it binds its rows, and returns row i. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForText(Activity activity, int id, String text) {
        waitUntil(text + " shown", () -> text.equals(text(activity, id)));
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        assertEquals(true, from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Clicks the keypad key of each digit in the pay password dialog. */
    static void typePayPassword(Dialog dialog, String password) {
        ViewGroup keypad = dialog.findViewById(R.id.pay_pass_keypad);
        for (char c : password.toCharArray()) {
            for (int r = 0; r < keypad.getChildCount(); r++) {
                ViewGroup line = (ViewGroup) keypad.getChildAt(r);
                for (int k = 0; k < line.getChildCount(); k++) {
                    TextView key = (TextView) line.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(c))) {
                        key.performClick();
                    }
                }
            }
        }
    }

    /** Idles the main looper for a while, failing as soon as the condition stops holding. */
    static void holds(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(what, condition.getAsBoolean());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The user's orders as the server lists them, newest first. */
    static JsonArray orders() {
        return post("api/order/index", "offset", "0", "limit", "100").getAsJsonArray("data");
    }

    static JsonObject me() {
        return post("api/me").getAsJsonObject("data");
    }

    /** Adds an address for the logged-in user straight on the server (Guangzhou, Haizhu). */
    static void addAddress(String name, String isDefault) {
        post("api/address/add", "name", name, "mobile", "13912345678", "detail", "江南大道1号", "province_id", "440000",
                "city_id", "440100", "district_id", "440106", "lat", "23.1", "lng", "113.3", "is_default", isDefault);
    }
}
