/*
 * Drives the order submission screen against a test server: each test sets up a user, addresses,
 * coupons or cart lines with server posts, then taps through the real activities and checks both
 * the screen text and the server's order records. Robolectric only records activities that a
 * screen starts, so each step that opens another screen takes the recorded intent, starts that
 * screen by hand and hands its result back to the order screen. In the cart test the total moves
 * through goods, plus delivery, minus coupon.
 */
package com.example.smallponyshop.buy;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.AddressListActivity;
import com.example.smallponyshop.activity.MyCouponActivity;
import com.example.smallponyshop.activity.SubmitOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OrderTest extends BuyTestSupport {

    /** Picks address i of n in AddressListActivity, opened in select mode from the order screen. */
    private static void pickAddress(SubmitOrderActivity order, int i, int n) {
        grantLocation();
        click(order, R.id.ll_address);
        // The order screen must ask for the list in select mode, and the list is then started from
        // that same recorded intent.
        Intent asked = waitForStarted(AddressListActivity.class);
        assertEquals("select", asked.getStringExtra("tag"));
        AddressListActivity list = start(AddressListActivity.class, asked);
        RecyclerView addresses = list.findViewById(R.id.recyclerView);
        // Rows load asynchronously, so this waits for exactly n of them; clicking earlier could
        // hit a row that is not there yet.
        waitUntil("addresses", () -> rows(addresses) == n);
        click(row(addresses, i));
        returnResult(list, order);
    }

    @Test
    public void orderFromCartTakesAddressDeliveryAndCouponThenStaysUnpaidByAlipay() {
        newLoggedInUser();
        addAddress("张三", true);
        addAddress("李四", false);
        post("api/coupon/getCoupon", "id", "1");
        post("api/cart/add", "goods_id", "1", "goods_num", "2", "spec_key", "1,3");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_shop_cart);
        // Two of goods 1 with spec 1,3 come to ¥59.80 in the cart, and the order screen must show
        // the same total.
        waitForText(main, R.id.tv_total_price, "¥59.80");
        click(main, R.id.btn_balance);
        SubmitOrderActivity order = startNext(SubmitOrderActivity.class);
        waitForText(order, R.id.tv_total_price, "¥59.80");
        assertEquals("共计2件商品", text(order, R.id.goods_num_tv));

        waitForText(order, R.id.name_tv, "张三");
        // Index 1 of 2 is the second, non-default address, so the name changing away from the
        // default shows the pick reached the order.
        pickAddress(order, 1, 2);
        assertEquals("李四", text(order, R.id.name_tv));
        pickFirstDelivery(order);
        waitForText(order, R.id.tv_ps_type, "30分钟送达   5.00元");
        // 59.80 plus the 5.00 delivery gives 64.80; the recomputed totals in these tests carry the
        // full-width currency sign, not the ¥ shown at first.
        waitForText(order, R.id.tv_total_price, "￥64.80");

        click(order, R.id.ll_select_coupon);
        Intent asked = waitForStarted(MyCouponActivity.class);
        assertEquals("select", asked.getStringExtra("tag"));
        MyCouponActivity coupons = start(MyCouponActivity.class, asked);
        RecyclerView couponList = coupons.findViewById(R.id.recyclerView);
        waitUntil("coupons", () -> rows(couponList) == 1);
        click(row(couponList, 0));
        returnResult(coupons, order);
        assertEquals("-¥5.00", text(order, R.id.tv_coupon_money));
        // 64.80 less the 5.00 coupon comes back to 59.80.
        waitForText(order, R.id.tv_total_price, "￥59.80");

        click(order, R.id.tv_submit_order);
        // Without a real Alipay the payment ends in either a failure toast or a cancel toast, and
        // either one leaves the order unpaid.
        waitUntil("Alipay to end unpaid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())
                || "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 of the server's list is taken as the order just placed.
        JsonObject placed = orders().get(0).getAsJsonObject();
        assertEquals("59.80", placed.get("order_amount").getAsString());
        assertEquals("5.00", placed.get("coupon_price").getAsString());
        assertEquals(0, placed.get("pay_status").getAsInt());
        assertEquals(1, placed.get("status").getAsInt());
        // The cart is emptied by the submit even though payment never completed.
        assertEquals(0, post("api/cart/index").getAsJsonArray("data").size());
    }

    @Test
    public void submitWithoutAddressOrDeliveryIsRefused() {
        newLoggedInUser();
        // A buy-now of goods 2 with no address yet, so the first submit is refused on the address.
        SubmitOrderActivity order = buyNow("2");
        waitForText(order, R.id.tv_total_price, "¥19.90");
        click(order, R.id.tv_submit_order);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        addAddress("王五", false);
        // With one address the only row is index 0; the next refusal is for the delivery time, so
        // the address is checked before the delivery.
        pickAddress(order, 0, 1);
        click(order, R.id.tv_submit_order);
        assertEquals("请选择配送时间", ShadowToast.getTextOfLatestToast());
        // Neither refused submit created an order on the server.
        assertEquals(0, orders().size());
    }

    @Test
    public void couponAndDeliveryOnAnOrderTheServerRefusesSaySo() {
        newLoggedInUser();
        post("api/coupon/getCoupon", "id", "1");
        // a cart order whose goods left the cart on another device
        SubmitOrderActivity order = start(SubmitOrderActivity.class, new Intent(app(), SubmitOrderActivity.class).putExtra("type", "0"));
        // The server refuses to price an empty cart order, and its message arrives as a toast once
        // the screen loads.
        waitForToast("请选择要结算的商品");
        click(order, R.id.ll_select_coupon);
        MyCouponActivity coupons = startNext(MyCouponActivity.class);
        RecyclerView couponList = coupons.findViewById(R.id.recyclerView);
        waitUntil("coupons", () -> rows(couponList) == 1);
        click(row(couponList, 0));
        returnResult(coupons, order);
        // On an order the server refused, the coupon is rejected rather than applied.
        assertEquals("不能使用优惠券", ShadowToast.getTextOfLatestToast());
        pickFirstDelivery(order);
        // Picking a delivery asks the server for the order again and gets the same refusal.
        waitForToast("请选择要结算的商品");
    }

    @Test
    public void couponBelowItsConditionIsNotApplied() {
        newLoggedInUser();
        post("api/coupon/getCoupon", "id", "1");
        // Goods 2 bought now totals ¥19.90; the same coupon that took 5.00 off the 64.80 cart
        // order is refused at this amount.
        SubmitOrderActivity order = buyNow("2");
        waitForText(order, R.id.tv_total_price, "¥19.90");
        String before = text(order, R.id.tv_coupon_money);
        click(order, R.id.ll_select_coupon);
        MyCouponActivity coupons = startNext(MyCouponActivity.class);
        RecyclerView couponList = coupons.findViewById(R.id.recyclerView);
        waitUntil("coupons", () -> rows(couponList) == 1);
        click(row(couponList, 0));
        returnResult(coupons, order);
        assertEquals("不能使用优惠券", ShadowToast.getTextOfLatestToast());
        // The coupon line keeps what it showed before the pick.
        assertEquals(before, text(order, R.id.tv_coupon_money));
        // The total was not recomputed, since a recomputed total would carry the full-width sign.
        assertFalse(text(order, R.id.tv_total_price).startsWith("￥"));
    }
}
