package com.example.smallponyshop.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.SubmitOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the buy tests: rows of lists, dialogs, results handed back, and the server's view of orders. */
abstract class BuyTestSupport extends ShopTestSupport {

    /** A tap as a user makes it: one click, then the main looper runs what it posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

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

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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
                        click(key);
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

    static void assertNotStarted(Class<? extends Activity> cls) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertFalse(cls.getSimpleName() + " started", i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()));
        }
    }

    /** Buys one of a goods without specs now from its details screen and opens the order screen it starts. */
    static SubmitOrderActivity buyNow(String goodsId) {
        GoodsDetailsActivity details = start(GoodsDetailsActivity.class,
                new Intent(app(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId).putExtra("goods_image", ""));
        waitUntil("goods details", () -> details.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE);
        click(details, R.id.tv_buy_now);
        click(latestDialog().findViewById(R.id.tv_sure));
        Intent asked = waitForStarted(SubmitOrderActivity.class);
        assertEquals("9", asked.getStringExtra("type"));
        assertEquals(goodsId, asked.getStringExtra("goods_id"));
        assertEquals("1", asked.getStringExtra("goods_num"));
        return start(SubmitOrderActivity.class, asked);
    }

    /** Taps 确定 on the showing picker, keeping its selection. */
    static void confirmPicker() {
        click(find(latestDialog().getWindow().getDecorView(), "确定"));
    }

    private static View find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
