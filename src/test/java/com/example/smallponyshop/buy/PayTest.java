/*
 * Checks what happens after a buy-now order is submitted: balance payment with the pay password,
 * WeChat when WeChat is missing, a payment refused because the order was cancelled in between, and
 * the pay-password dialog's refusals. Orders are placed through the submit helper, and each test
 * then reads the newest server order to check its status, pay status or payment name.
 */
package com.example.smallponyshop.buy;

import android.app.Dialog;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.PayPasActivity;
import com.example.smallponyshop.activity.SubmitOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayTest extends BuyTestSupport {

    /** Buys goods 2 now with the default address and the first delivery (5.00), paying by the given row. */
    private static SubmitOrderActivity submit(int payRow) {
        SubmitOrderActivity order = buyNow("2");
        waitForText(order, R.id.tv_total_price, "¥19.90");
        waitUntil("default address", () -> !text(order, R.id.name_tv).isEmpty());
        pickFirstDelivery(order);
        // 19.90 goods plus 5.00 delivery, shown with the full-width sign once recomputed.
        waitForText(order, R.id.tv_total_price, "￥24.90");
        click(order, payRow);
        // Counted after the pay row is chosen and just before submit, so the wait ends when this
        // submit's order lands on the server.
        int before = orders().size();
        click(order, R.id.tv_submit_order);
        waitUntil("order placed", () -> orders().size() == before + 1);
        return order;
    }

    private static JsonObject newestOrder() {
        return orders().get(0).getAsJsonObject();
    }

    @Test
    public void buyNowPaidByBalanceWithPayPassword() {
        // This account already holds a balance and uses the pay password typed below.
        login(DEMO2, "123456");
        addAddress("体验收货人", true);
        BigDecimal before = me().get("user_money").getAsBigDecimal();
        SubmitOrderActivity order = submit(R.id.line_balance);
        typePayPassword(payPassDialog(), "123456");
        waitForToast("支付成功");
        assertTrue(order.isFinishing());
        // A paid order reads status 2, where the unpaid orders in these tests read 1.
        assertEquals(2, newestOrder().get("status").getAsInt());
        // BigDecimal.equals also compares scale, so the balance must drop by exactly 24.90 at two
        // decimals.
        assertEquals(before.subtract(new BigDecimal("24.90")), me().get("user_money").getAsBigDecimal());
    }

    @Test
    public void weChatPayStaysUnpaidWithoutWeChat() {
        newLoggedInUser();
        addAddress("赵六", true);
        SubmitOrderActivity order = submit(R.id.line_weChat);
        waitForToast("请先安装微信");
        // The screen stays open and the order stays unpaid, with WeChat stored as its payment
        // name.
        assertFalse(order.isFinishing());
        assertEquals(0, newestOrder().get("pay_status").getAsInt());
        assertEquals("微信支付", newestOrder().get("pay_name").getAsString());
    }

    @Test
    public void paymentRequestRefusedAfterSubmitSaysWhy() throws InterruptedException {
        newLoggedInUser();
        addAddress("周八", true);
        // Runs once per third-party payment route, each on a new buy-now screen.
        for (int payRow : new int[]{R.id.line_alipay, R.id.line_weChat}) {
            SubmitOrderActivity order = buyNow("2");
            waitUntil("default address", () -> !text(order, R.id.name_tv).isEmpty());
            pickFirstDelivery(order);
            click(order, payRow);
            int before = orders().size();
            // Cleared so that a toast left by the previous pass cannot satisfy the wait at the end
            // of this one.
            ShadowToast.reset();
            order.findViewById(R.id.tv_submit_order).performClick(); // its reply waits in the main looper
            // Polls the server with sleeps instead of idling the looper, so the app has not
            // handled the reply when the order is cancelled; the assert fails the test after 10
            // seconds.
            long end = System.currentTimeMillis() + 10000;
            while (orders().size() == before) {
                assertTrue("order placed", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
            // cancelled on another device before the app asks for its payment
            data(post("api/order/cancel", "id", newestOrder().get("id").getAsString()));
            // Idling the looper here lets the app handle the reply, ask for the payment and show
            // the server's refusal.
            waitForToast("订单已取消");
        }
    }

    @Test
    public void payPasswordDialogRefusesWrongPasswordAndLowBalanceAndOffersForgot() {
        String phone = newLoggedInUser();
        post("api/sms", "phone", phone);
        // The new user gets a pay password through an SMS code read back from the test server.
        post("api/changePaypwd", "code", server.lastSmsCode(phone), "paypwd", "123456");
        addAddress("孙七", true);
        submit(R.id.line_balance);
        Dialog dialog = payPassDialog();
        typePayPassword(dialog, "654321");
        // A wrong password is refused first; the correct one then fails on the account's balance.
        waitForToast("支付密码错误");
        typePayPassword(dialog, "123456");
        waitForToast("余额不足");
        // Both refusals leave the order unpaid at status 1.
        assertEquals(1, newestOrder().get("status").getAsInt());
        click(dialog.findViewById(R.id.pay_pass_forget));
        // The forgot link in the dialog opens the pay-password screen.
        waitForStarted(PayPasActivity.class);
    }
}
