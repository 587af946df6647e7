package com.example.smallponyshop.wallet;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        return startNext(cls);
    }

    /** The screen's list (R.id.recyclerView). */
    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    protected static int rows(Activity activity) {
        return rows(list(activity));
    }

    /** The text of a view in the list's row at position, after a layout pass. */
    protected static String rowText(Activity activity, int position, int id) {
        return text(row(activity, position), id);
    }

    protected static View row(Activity activity, int position) {
        return row(list(activity), position);
    }

    /** Buys goods 7 (4.50 each) now, with delivery 3 (free) and an optional coupon; returns the order's sn. */
    protected static String order(int count, String couponId) {
        String address = addAddress("张三", false);
        return data(post("api/cart/addOrder", "type", "1", "goods_id", "7", "goods_num", "" + count,
                "address_id", address, "delivery_id", "3", "coupon_id", couponId))
                .getAsJsonObject().get("order_sn").getAsString();
    }
}
