package com.example.smallponyshop.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.activity.MyOrderActivity;
import com.example.smallponyshop.fragment.MyOrderFragment;
import com.example.smallponyshop.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Set-up and screen helpers shared by the order and group-buy tests. */
abstract class OrderTestSupport extends ShopTestSupport {
    static final String DEMO = "13800138000", DEMO2 = "13800138001";

    /** Logs in through the login screen, first dropping any stored login. */
    static void loginAs(String phone) {
        SPUtils.put(app(), "token", "");
        SPUtils.put(app(), "uid", "");
        login(phone, "123456");
    }

    /** A default address for the logged-in user; returns its id. */
    static String addAddress() {
        JsonObject r = post("api/address/add", "name", "收货人", "mobile", "13912345678", "detail", "天河路1号",
                "province_id", "440000", "city_id", "440100", "district_id", "440106", "lat", "23.1", "lng", "113.3",
                "is_default", "1");
        return data(r).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    /** An unpaid order of one goods bought at once (delivery 3, free). */
    static JsonObject newOrder(String addressId, int goodsId) {
        return data(post("api/cart/addOrder", "address_id", addressId, "action", "buy_now", "type", "9",
                "goods_id", "" + goodsId, "goods_num", "1", "spec_key", "", "user_note", "", "prom_type", "0",
                "coupon_id", "", "delivery_id", "3", "pay_type", "1")).getAsJsonObject();
    }

    static void payByBalance(JsonObject order) {
        data(post("api/order/userPay", "order_sn", order.get("order_sn").getAsString(),
                "total_amount", order.get("order_amount").getAsString(), "pay_pwd", "123456"));
    }

    /** A paid order that the merchant shipped and the buyer received (tab 4). */
    static JsonObject receivedOrder(String addressId, int goodsId) {
        JsonObject o = newOrder(addressId, goodsId);
        payByBalance(o);
        server.shipOrder(id(o));
        data(post("api/order/orderConfirm", "id", id(o)));
        return o;
    }

    static String id(JsonObject order) {
        return order.get(order.has("order_id") ? "order_id" : "id").getAsString();
    }

    /** The order's tab number on the server (1 unpaid, 7 share, 2 to ship, 3 shipped, 4 to evaluate, 6 done, 5 cancelled). */
    static int scene(JsonObject order) {
        return data(post("api/order/detail", "id", id(order))).getAsJsonObject().get("status").getAsInt();
    }

    static JsonElement data(JsonObject reply) {
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply.get("data");
    }

    static String balance() {
        return data(post("api/me")).getAsJsonObject().get("user_money").getAsString();
    }

    /** My tab, then 我的订单, as a user opens it. */
    static MyOrderActivity openMyOrders() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_my).performClick();
        idle();
        main.findViewById(R.id.ll_my_order).performClick();
        return start(MyOrderActivity.class, waitForStarted(MyOrderActivity.class));
    }

    static final String[] SCENES = {"1", "7", "2", "3", "4", "6"};
    static final int[] TABS = {R.id.rb_pay, R.id.rb_share, R.id.rb_deliver, R.id.rb_receive, R.id.rb_comment, R.id.rb_complete};

    /** Taps the tab of this scene and waits for its list to leave the loading view. */
    static MyOrderFragment tab(MyOrderActivity activity, String scene) {
        int i = Arrays.asList(SCENES).indexOf(scene);
        activity.findViewById(TABS[i]).performClick();
        MyOrderFragment[] found = new MyOrderFragment[1];
        waitUntil("tab " + scene, () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyOrderFragment && scene.equals(f.getArguments().getString("type")) && f.getView() != null
                        && stateView(f).getViewState() != MultiStateView.ViewState.LOADING) {
                    found[0] = (MyOrderFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static MultiStateView stateView(Fragment f) {
        return f.getView().findViewById(R.id.stateView);
    }

    static RecyclerView list(Fragment f) {
        return laidOut(f.getView().findViewById(R.id.rl_goods));
    }

    /** Measures and lays out a list tall enough for all its rows, so that each row is bound. */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static int rows(Fragment f) {
        return list(f).getAdapter().getItemCount();
    }

    static View row(Fragment f, int i) {
        return list(f).findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a six-digit pay password on the pay-password dialog's keypad. */
    static void typePayPassword(Dialog dialog, String digits) {
        ViewGroup keypad = dialog.findViewById(R.id.pay_pass_keypad);
        for (char c : digits.toCharArray()) {
            withText(keypad, "" + c).performClick();
        }
    }

    static View withText(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                return v;
            }
            if (v instanceof ViewGroup) {
                View found = withText((ViewGroup) v, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a screen's private field is filled by a response that shows nothing on its own. */
    static void waitForField(Object screen, String name) {
        waitUntil(name, () -> {
            try {
                Field f = screen.getClass().getDeclaredField(name);
                f.setAccessible(true);
                Object v = f.get(screen);
                return v != null && !"".equals(v) && !(v instanceof Collection && ((Collection<?>) v).isEmpty());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Starts the activity that the screen opened last, of this class, with the extras it carries. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = waitForStarted(cls);
        return start(cls, intent);
    }
}
