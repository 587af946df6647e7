/*
 * Tests the balance and recharge screens opened from the My tab. It covers paged balance records,
 * including a page lost to a refused connection, and the empty state. It also checks that Alipay
 * and WeChat recharges stay unpaid, that blank and zero amounts are refused, and how recharge
 * records are listed. Server state is checked through api/moneyLog and api/recharge/log rather
 * than only through the screens.
 */
package com.example.smallponyshop.wallet;

import android.os.Looper;
import android.view.View;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.BalanceRecordActivity;
import com.example.smallponyshop.activity.MyBalanceActivity;
import com.example.smallponyshop.activity.RechargeRecordActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends WalletSupport {

    @Test
    public void balanceRecordsLoadPageByPage() throws IOException {
        // a demo account has a balance: eleven balance payments give it more than one page of records
        login(DEMO2, "123456");
        for (int i = 0; i < 11; i++) {
            // Each payment is one order of goods 7 at 4.50, so every new record reads -4.50.
            data(post("api/order/userPay", "order_sn", order(1, ""), "pay_pwd", "123456"));
        }
        // A limit of 1000 fetches every record at once, giving the count the paging below must
        // reach.
        int total = post("api/moneyLog", "offset", "0", "limit", "1000").getAsJsonArray("data").size();
        BalanceRecordActivity records = openFromMy(R.id.ll_my_balance, BalanceRecordActivity.class);
        waitUntil("first page", () -> rows(records) == 10);
        assertEquals("-4.50", rowText(records, 0, R.id.tv_balance));
        assertTrue(rowText(records, 0, R.id.tv_balance_quota).startsWith("订单支付"));
        View screen = records.getWindow().getDecorView();
        // a page lost to the network keeps the first one and is asked for again
        try (ServerSocket closed = new ServerSocket(0)) {
            // Port 0 picks a free port and the try block closes it, so the next request goes to a
            // port nothing listens on.
            Constants.IP = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        loadMore(screen);
        waitForToast("网络连接失败，请检查网络");
        assertEquals(MultiStateView.ViewState.CONTENT, state(screen));
        // The failed page leaves the ten rows and the content view as they were.
        assertEquals(10, rows(records));
        // With the server address back, the next loadMore asks for the lost page again.
        Constants.IP = server.baseUrl();
        while (rows(records) < total) {
            // Each page adds up to ten rows; for 23 records the loop waits for 20 and then 23.
            int expected = Math.min(total, rows(records) + 10);
            loadMore(screen);
            waitUntil("next page", () -> rows(records) == expected);
        }
        loadMore(screen);
        // Once every record is shown, one more load only changes the footer, and the row count
        // stays at total.
        waitUntil("no more data", () -> "没有更多数据了".equals(footer(screen)));
        assertEquals(total, rows(records));
        assertEquals(MultiStateView.ViewState.CONTENT, state(screen));
    }

    @Test
    public void noBalanceRecordsShowTheEmptyState() {
        newLoggedInUser();
        BalanceRecordActivity records = openFromMy(R.id.ll_my_balance, BalanceRecordActivity.class);
        // A new user has no balance records, so the list shows the empty state.
        waitForState(records.getWindow().getDecorView(), MultiStateView.ViewState.EMPTY);
        assertEquals(0, rows(records));
    }

    @Test
    public void rechargeByAlipayStaysUnpaid() {
        MyBalanceActivity balance = openRecharge();
        assertEquals("¥0.00", text(balance, R.id.tv_balance));
        type(balance, R.id.et_money, "50");
        click(balance, R.id.line_weChat);
        // WeChat is picked first and then Alipay, and the later choice wins, as pay_type 1 below
        // shows.
        click(balance, R.id.line_alipay);
        balance.findViewById(R.id.tv_sure).performClick();
        // WeChat is tapped while the Alipay recharge is on its way (after ButterKnife's re-enable of clicks)
        shadowOf(Looper.getMainLooper()).runOneTask();
        // This tap must not change the recharge already sent, which keeps pay_type 1.
        balance.findViewById(R.id.line_weChat).performClick();
        String cancelled = balance.getString(R.string.pay_cancel), failed = balance.getString(R.string.pay_error);
        // Either Alipay's cancel or its error toast counts as its answer.
        waitUntil("Alipay's answer", () -> cancelled.equals(ShadowToast.getTextOfLatestToast())
                || failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(balance.isFinishing());
        // The latest recharge comes first in the log, and pay_status 0 marks it unpaid.
        JsonObject recharge = recharges().get(0).getAsJsonObject();
        assertEquals("50.00", recharge.get("pay_money").getAsString());
        assertEquals(1, recharge.get("pay_type").getAsInt());
        assertEquals(0, recharge.get("pay_status").getAsInt());
    }

    @Test
    public void weChatRechargeStaysUnpaidWithoutWeChat() {
        MyBalanceActivity balance = openRecharge();
        type(balance, R.id.et_money, "20.5");
        click(balance, R.id.line_weChat);
        click(balance, R.id.tv_sure);
        waitForToast("请先安装微信");
        JsonObject recharge = recharges().get(0).getAsJsonObject();
        // The amount 20.5 is stored with two decimals, and pay_type 2 is WeChat.
        assertEquals("20.50", recharge.get("pay_money").getAsString());
        assertEquals(2, recharge.get("pay_type").getAsInt());
        assertEquals(0, recharge.get("pay_status").getAsInt());
        assertFalse(balance.isFinishing());
    }

    @Test
    public void emptyAndZeroAmountsAreRefused() {
        MyBalanceActivity balance = openRecharge();
        // Blank spaces count as no amount, while 0 is refused as a wrong amount; neither creates a
        // recharge.
        type(balance, R.id.et_money, "  ");
        click(balance, R.id.tv_sure);
        waitForToast("请输入充值金额");
        type(balance, R.id.et_money, "0");
        click(balance, R.id.tv_sure);
        waitForToast("请输入正确的充值金额");
        assertEquals(0, recharges().size());
    }

    @Test
    public void rechargeRecordsListEachRechargeAsUnfinished() {
        MyBalanceActivity balance = openRecharge();
        // Recharges made over the API appear in the records screen that the recharge screen's menu
        // opens.
        post("api/recharge/add", "pay_money", "10", "pay_type", "1");
        post("api/recharge/add", "pay_money", "30", "pay_type", "2");
        shadowOf(balance).clickMenuItem(R.id.item_preservation);
        RechargeRecordActivity log = startNext(RechargeRecordActivity.class);
        waitUntil("two records", () -> rows(log) == 2);
        // The later 30.00 recharge is listed first, and both show as unfinished.
        assertEquals("30.00", rowText(log, 0, R.id.tv_balance));
        assertEquals("10.00", rowText(log, 1, R.id.tv_balance));
        assertEquals("未完成", rowText(log, 0, R.id.tv_balance_quota));
        assertEquals("未完成", rowText(log, 1, R.id.tv_balance_quota));
    }

    /** A new user opens the balance records from the My tab, then recharge from their menu. */
    private MyBalanceActivity openRecharge() {
        // Each recharge test starts from a new user, so the balance and recharge log begin empty.
        newLoggedInUser();
        BalanceRecordActivity records = openFromMy(R.id.ll_my_balance, BalanceRecordActivity.class);
        shadowOf(records).clickMenuItem(R.id.item_preservation);
        return startNext(MyBalanceActivity.class);
    }

    private static JsonArray recharges() {
        return post("api/recharge/log").getAsJsonArray("data");
    }
}
