package com.example.smallponyshop.orders;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.activity.MyOrderActivity;
import com.example.smallponyshop.fragment.MyOrderFragment;
import com.example.smallponyshop.utils.SPUtils;
import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;

import java.util.Arrays;

/** Set-up and screen helpers shared by the order and group-buy tests. */
abstract class OrderTestSupport extends ShopTestSupport {

    /** Logs in through the login screen, first dropping any stored login. */
    static void loginAs(String phone) {
        SPUtils.put(app(), "token", "");
        SPUtils.put(app(), "uid", "");
        login(phone, "123456");
    }

    /** A default address for the logged-in user; returns its id. */
    static String addAddress() {
        return addAddress("收货人", true);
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

    static String balance() {
        return me().get("user_money").getAsString();
    }

    /** My tab, then 我的订单, as a user opens it. */
    static MyOrderActivity openMyOrders() {
        myTab().findViewById(R.id.ll_my_order).performClick();
        return startNext(MyOrderActivity.class);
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
                        && state(f.getView()) != MultiStateView.ViewState.LOADING) {
                    found[0] = (MyOrderFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The tab's order list, laid out so that each row is bound. */
    static RecyclerView list(Fragment f) {
        return laidOut(f.getView().findViewById(R.id.rl_goods));
    }

    static int rows(Fragment f) {
        return rows(list(f));
    }

    static View row(Fragment f, int i) {
        return list(f).findViewHolderForAdapterPosition(i).itemView;
    }
}
