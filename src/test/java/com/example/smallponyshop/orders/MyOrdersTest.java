/*
 * Drives the My Orders screen through its UI against the shop server, with each test creating a
 * user and orders over the API before opening the screen. Every test opens MyOrderActivity from
 * the My tab, switches to a status tab, taps row buttons and the dialogs they raise, and then
 * checks both the list and the order's status on the server via scene(). The tab helper only
 * returns once a tab's list has left the loading view. Later loads, removals and toasts are
 * awaited with waitUntil or waitForToast rather than asserted at once.
 */
package com.example.smallponyshop.orders;

import android.app.Dialog;
import android.view.View;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.MyOrderActivity;
import com.example.smallponyshop.activity.OrderDetailsActivity;
import com.example.smallponyshop.fragment.MyOrderFragment;
import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test starts from its own login: a new user, or a demo account where the flow needs a pay
 * password or earlier orders.
 */
public class MyOrdersTest extends OrderTestSupport {

    @Test
    public void tabsListOrdersOfTheirStatusWithPaging() throws Exception {
        newLoggedInUser();
        String address = addAddress();
        // The first order is made before the ten others so it ends up last, because the list shows
        // later orders first, ten to a page.
        JsonObject first = newOrder(address, 2);
        for (int i = 0; i < 10; i++) {
            newOrder(address, 7);
        }
        MyOrderActivity orders = openMyOrders();
        MyOrderFragment unpaid = tab(orders, "1");
        // Eleven unpaid orders exist, but only the first page of ten is shown, so the oldest one
        // is not yet in the list.
        assertEquals(10, rows(unpaid));
        assertEquals("待支付", text(row(unpaid, 0), R.id.tv_order_status));
        loadMore(unpaid.getView());
        // After one more page, row index 10 is the 11th row, which holds the first order made.
        waitUntil("second page", () -> rows(unpaid) == 11);
        assertEquals("订单号：" + first.get("order_sn").getAsString(), text(row(unpaid, 10), R.id.tv_order_num));
        MyOrderFragment toShip = tab(orders, "2");
        // No order was paid, so the to-ship tab (scene 2) has no rows and shows the empty view.
        assertEquals(MultiStateView.ViewState.EMPTY, state(toShip.getView()));
    }

    @Test
    public void cancelAnUnpaidOrderOnlyAfterConfirming() {
        newLoggedInUser();
        JsonObject order = newOrder(addAddress(), 2);
        MyOrderFragment unpaid = tab(openMyOrders(), "1");
        // On an unpaid row btn_one is the cancel action, and it asks before calling the server.
        row(unpaid, 0).findViewById(R.id.btn_one).performClick();
        Dialog ask = latestDialog();
        assertEquals("确定取消订单吗?", text(ask, R.id.exit_dialog_message));
        ask.findViewById(R.id.exit_dialog_deny).performClick();
        // settle lets queued main-thread work run, so the row count checked next reflects anything
        // the deny tap started.
        settle();
        assertFalse(ask.isShowing());
        assertEquals(1, rows(unpaid));
        row(unpaid, 0).findViewById(R.id.btn_one).performClick();
        latestDialog().findViewById(R.id.exit_dialog_confirm).performClick();
        waitUntil("the empty list", () -> state(unpaid.getView()) == MultiStateView.ViewState.EMPTY);
        assertEquals(0, rows(unpaid));
        // Status 5 is the cancelled scene in scene()'s mapping.
        assertEquals(5, scene(order));
    }

    @Test
    public void refusedAlipayAndCancelAreShown() throws Exception {
        newLoggedInUser();
        JsonObject order = newOrder(addAddress(), 2);
        // Pay type 2 is set on the server first, so the loop below can see when the app's Alipay
        // choice (pay type 1) has arrived.
        data(post("api/order/doPay", "id", id(order), "pay_type", "2"));
        MyOrderFragment unpaid = tab(openMyOrders(), "1");
        row(unpaid, 0).findViewById(R.id.btn_two).performClick();
        Dialog choose = latestDialog();
        choose.findViewById(R.id.line_alipay).performClick();
        choose.findViewById(R.id.sure_tv).performClick();
        // the order is cancelled elsewhere once Alipay was chosen, before the app asks for its order string
        long end = System.currentTimeMillis() + 10000;
        while (data(post("api/order/detail", "id", id(order))).getAsJsonObject().get("pay_type").getAsInt() != 1) {
            assertTrue("Alipay chosen", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        data(post("api/order/cancel", "id", id(order)));
        waitForToast("订单已取消");
        row(unpaid, 0).findViewById(R.id.btn_one).performClick();
        latestDialog().findViewById(R.id.exit_dialog_confirm).performClick();
        // The row still shows because the list was not reloaded, but the server refuses to cancel
        // an order that is already cancelled.
        waitForToast("该订单不能取消");
        assertEquals(1, rows(unpaid));
    }

    @Test
    public void deleteACompletedOrder() {
        loginAs(DEMO);
        // receivedOrder pays by balance with the demo's pay password, has the server ship the
        // order and confirms receipt, which leaves it waiting for a review.
        JsonObject order = receivedOrder(addAddress(), 2);
        JsonObject line = data(post("api/order/detail", "id", id(order))).getAsJsonObject()
                .getAsJsonArray("order_goods").get(0).getAsJsonObject();
        // Reviewing the order's only goods line moves the order into the done tab (scene 6).
        data(post("api/comment/add", "order_goods_id", line.get("id").getAsString(), "content", "好", "images", "", "goods_rank", "5"));
        MyOrderFragment done = tab(openMyOrders(), "6");
        // The demo account may already hold completed orders, so the test compares against the
        // count before deleting instead of a fixed number.
        int before = rows(done);
        assertEquals("订单号：" + order.get("order_sn").getAsString(), text(row(done, 0), R.id.tv_order_num));
        row(done, 0).findViewById(R.id.btn_three).performClick();
        Dialog ask = latestDialog();
        assertEquals("确定删除订单吗?", text(ask, R.id.exit_dialog_message));
        ask.findViewById(R.id.exit_dialog_confirm).performClick();
        waitUntil("the row to go", () -> rows(done) == before - 1);
        // A deleted order's detail call answers with code 2 instead of data, so the raw response
        // is read here rather than through data().
        assertEquals(2, post("api/order/detail", "id", id(order)).get("code").getAsInt());
    }

    @Test
    public void anUnpaidOrderIsNotDeleted() {
        newLoggedInUser();
        JsonObject order = newOrder(addAddress(), 2);
        MyOrderFragment unpaid = tab(openMyOrders(), "1");
        // On an unpaid row btn_three is the delete button; confirming it leaves both the row and
        // status 1 unchanged.
        row(unpaid, 0).findViewById(R.id.btn_three).performClick();
        latestDialog().findViewById(R.id.exit_dialog_confirm).performClick();
        settle();
        assertEquals(1, rows(unpaid));
        assertEquals(1, scene(order));
    }

    @Test
    public void payAnUnpaidOrderByBalanceWithThePayPassword() {
        loginAs(DEMO);
        JsonObject order = newOrder(addAddress(), 2);
        // BigDecimal keeps the money comparison exact, so the balance must drop by exactly
        // order_amount.
        BigDecimal before = new BigDecimal(balance());
        MyOrderActivity orders = openMyOrders();
        MyOrderFragment unpaid = tab(orders, "1");
        row(unpaid, 0).findViewById(R.id.btn_two).performClick();
        Dialog choose = latestDialog();
        choose.findViewById(R.id.line_balance).performClick();
        choose.findViewById(R.id.sure_tv).performClick();
        Dialog password = payPassDialog();
        // A wrong password keeps the dialog open and the order unpaid; the right one, 123456, is
        // the one payByBalance also uses.
        typePayPassword(password, "654321");
        waitForToast("支付密码错误");
        assertTrue(password.isShowing());
        assertEquals(1, scene(order));
        typePayPassword(password, "123456");
        waitForToast("支付成功");
        assertFalse(password.isShowing());
        assertEquals(2, scene(order));
        assertEquals(before.subtract(new BigDecimal(order.get("order_amount").getAsString())), new BigDecimal(balance()));
        // The paid order moves to the to-ship tab, as its first row.
        MyOrderFragment toShip = tab(orders, "2");
        assertEquals("订单号：" + order.get("order_sn").getAsString(), text(row(toShip, 0), R.id.tv_order_num));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        newLoggedInUser();
        JsonObject order = newOrder(addAddress(), 2);
        MyOrderFragment unpaid = tab(openMyOrders(), "1");
        row(unpaid, 0).findViewById(R.id.btn_two).performClick();
        Dialog choose = latestDialog();
        choose.findViewById(R.id.line_weChat).performClick();
        choose.findViewById(R.id.sure_tv).performClick();
        // Neither WeChat nor Alipay can complete a payment here, so each ends in a toast and the
        // order stays unpaid in tab 1.
        waitForToast("请先安装微信");
        row(unpaid, 0).findViewById(R.id.btn_two).performClick();
        choose = latestDialog();
        choose.findViewById(R.id.line_alipay).performClick();
        choose.findViewById(R.id.sure_tv).performClick();
        waitForToast("支付失败");
        assertEquals(1, rows(unpaid));
        assertEquals(1, scene(order));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        loginAs(DEMO);
        JsonObject order = newOrder(addAddress(), 2);
        payByBalance(order);
        // Once the server ships the order it appears in tab 3, where btn_two reads 确认收货.
        server.shipOrder(id(order));
        MyOrderFragment shipped = tab(openMyOrders(), "3");
        int before = rows(shipped);
        View first = row(shipped, 0);
        assertEquals("订单号：" + order.get("order_sn").getAsString(), text(first, R.id.tv_order_num));
        assertEquals("确认收货", text(first, R.id.btn_two));
        first.findViewById(R.id.btn_two).performClick();
        waitUntil("the row to go", () -> rows(shipped) == before - 1);
        // Confirming receipt moves the order to status 4, the to-evaluate scene.
        assertEquals(4, scene(order));
    }

    @Test
    public void orderDetailsOpenFromTheRow() {
        newLoggedInUser();
        JsonObject order = newOrder(addAddress(), 2);
        MyOrderFragment unpaid = tab(openMyOrders(), "1");
        row(unpaid, 0).performClick();
        // Tapping the row itself starts OrderDetailsActivity, and startNext builds the activity
        // that was started.
        OrderDetailsActivity details = startNext(OrderDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        waitUntil("the details", () -> text(screen, R.id.tv_order_num).equals("订单号：" + order.get("order_sn").getAsString()));
        assertEquals("待支付", text(screen, R.id.tv_order_status));
        // 收货人 is the consignee name that addAddress() gives the default address.
        assertEquals("收货人", text(screen, R.id.name_tv));
        assertEquals("¥ " + order.get("order_amount").getAsString(), text(screen, R.id.tv_total_price));
        assertEquals("海南香蕉", text(screen, R.id.goods_name));
    }
}
