package com.example.smallponyshop.wallet;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.utils.SPUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opens the wallet's screens from the My tab, as a user does, and reads their rows. */
abstract class WalletSupport extends ShopTestSupport {
    protected ActivityController<MainActivity> main;

    /** Starts the main screen, shows the My tab, waits for the profile and taps the row that opens cls. */
    protected <T extends Activity> T openFromMy(int row, Class<T> cls) {
        SPUtils.put(app(), "store_id", "");
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            main.get().findViewById(R.id.tv_my).performClick();
        } else {
            main.pause().resume();
        }
        waitUntil("profile", () -> !sp("store_id").isEmpty());
        main.get().findViewById(row).performClick();
        return start(cls, waitForStarted(cls));
    }

    /** A tap, then the main looper runs (ButterKnife drops a second tap until it has). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.getAdapter().getItemCount();
    }

    /** The text of a view in the list's row at position, after a layout pass. */
    protected static String rowText(Activity activity, int position, int id) {
        View row = row(activity, position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Buys goods 7 (4.50 each) now, with delivery 3 (free) and an optional coupon; returns the order's sn. */
    protected static String order(int count, String couponId) {
        JsonObject address = post("api/address/add", "name", "张三", "mobile", "13912345678", "detail", "1号",
                "province_id", "440000", "city_id", "440100", "district_id", "440106")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject reply = post("api/cart/addOrder", "type", "1", "goods_id", "7", "goods_num", "" + count,
                "address_id", address.get("id").getAsString(), "delivery_id", "3", "coupon_id", couponId);
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data").get("order_sn").getAsString();
    }
}
