/*
 * Exercises group buying end to end against the test server: the group goods details, founding a
 * group and paying for it, sharing it to WeChat, and joining another user's group from a link.
 * Further tests check the refusals for a founder joining their own group, a full group, a missing
 * address or delivery, goods with no group activity and an order cancelled before payment. Set-up
 * that has to come from other accounts runs through setupAs, which logs in at the server and
 * blanks the stored token afterwards. Group orders go through the second order screen with intents
 * from groupOrder, and payOrder walks that screen through delivery, balance and the pay password.
 */
package com.example.smallponyshop.orders;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.CollageGoodsDetailsActivity;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.JoinPTActivity;
import com.example.smallponyshop.activity.ShareActivity;
import com.example.smallponyshop.activity.SubmitOrder1Activity;
import com.example.smallponyshop.fragment.MyOrderFragment;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.AddShopCartDialogUtils;
import com.example.smallponyshop.utils.CouponListDialogUtils;
import com.example.smallponyshop.utils.PTListDialogUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GroupBuyTest extends OrderTestSupport {

    @Test
    public void groupGoodsDetailsListTheOpenGroups() {
        // Another account founds a paid group, so the new user has one to see and join.
        openGroup(DEMO2);
        newLoggedInUser();
        addAddress();
        // The server's joinable groups for team 1 are the reference for the rows checked below.
        JsonArray open = data(post("api/team_activity/canFollowTeams", "team_id", "1")).getAsJsonArray();
        MainActivity main = start(MainActivity.class);
        RecyclerView groups = main.findViewById(R.id.rl_pt_goods);
        waitUntil("the group goods", () -> rows(groups) > 0);
        row(groups, 0).performClick();
        CollageGoodsDetailsActivity details = startNext(CollageGoodsDetailsActivity.class);
        LinearLayout rows = details.findViewById(R.id.ll_pt);
        // The details list at most two open groups; with one open group that is one row.
        waitUntil("the open groups", () -> rows.getChildCount() == Math.min(2, open.size()));
        // the goods themselves come in their own reply, which may land after the groups
        waitUntil("the details", () -> details.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE);
        assertEquals("¥6.90", text(details, R.id.tv_goods_price));
        // Team 1 groups take two people.
        assertEquals("2人团", text(details, R.id.tv_pt_num));
        // Builds each coupon's line from its condition and money in the screen's wording; the
        // screen must show one of these lines.
        Set<String> offers = new HashSet<>();
        for (JsonElement c : post("api/coupon/index").getAsJsonArray("data")) {
            offers.add("满" + c.getAsJsonObject().get("condition").getAsString() + "减" + c.getAsJsonObject().get("money").getAsString());
        }
        waitUntil("coupon line", () -> offers.contains(text(details, R.id.tv_coupon)));
        JsonObject first = open.get(0).getAsJsonObject();
        View row = rows.getChildAt(0);
        assertEquals(first.get("nickname").getAsString(), text(row, R.id.tv_name));
        // A two-person group holding only its founder still lacks one member.
        assertEquals("还差1人", text(row, R.id.tv_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.countdown).getVisibility());
        row.findViewById(R.id.tv_go_pt).performClick();
        // The join tap opens the join screen with that group's id.
        assertEquals(first.get("id").getAsString(), waitForStarted(JoinPTActivity.class).getStringExtra("id"));
    }

    @Test
    public void startAGroupAndPayByBalance() {
        loginAs(DEMO);
        addAddress();
        Intent intent = new Intent(app(), CollageGoodsDetailsActivity.class)
                .putExtra("goods_id", "3").putExtra("goods_image", "goods/3.png").putExtra("pt_id", "1");
        CollageGoodsDetailsActivity details = start(CollageGoodsDetailsActivity.class, intent);
        waitUntil("the details", () -> details.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE);
        // Start a group, then confirm in the dialog it opens.
        details.findViewById(R.id.tv_pt).performClick();
        latestDialog().findViewById(R.id.tv_sure).performClick();
        SubmitOrder1Activity submit = startNext(SubmitOrder1Activity.class);
        // An empty found_id means a new group rather than a join.
        assertEquals("", submit.getIntent().getStringExtra("found_id"));
        // 6.90 goods plus 5.00 delivery; the total shows as 11.9 with no trailing zero.
        payOrder(submit, "¥6.90", "\uffe511.9");
        Intent share = waitForStarted(ShareActivity.class);
        // scene only needs the order id, so it is built from the id in the share screen's intent.
        JsonObject order = new JsonObject();
        order.addProperty("id", share.getStringExtra("id"));
        // A newly founded, paid group order is at scene 7.
        assertEquals(7, scene(order));
        assertTrue(submit.isFinishing());
    }

    @Test
    public void favouriteBeforeTheGoodsCameSendsNothing() {
        newLoggedInUser();
        // Constants.IP is a shared static base URL, so every request the screen makes while it
        // points here fails.
        Constants.IP = "http://127.0.0.1:1/"; // closed: the details do not come
        CollageGoodsDetailsActivity details = start(CollageGoodsDetailsActivity.class, new Intent(app(), CollageGoodsDetailsActivity.class)
                .putExtra("goods_id", "3").putExtra("goods_image", "goods/3.png").putExtra("pt_id", "1"));
        settle();
        // Restored before the tap, so any favourite request would reach the test server and appear
        // in its list.
        Constants.IP = server.baseUrl();
        click(details, R.id.iv_collection);
        settle();
        // An empty favourites list shows the tap sent nothing.
        assertEquals(0, post("api/collect/goods").getAsJsonArray("data").size());
    }

    @Test
    public void closedGoodsScreensLetGoOfTheSharedDialogs() {
        Intent intent = new Intent(app(), CollageGoodsDetailsActivity.class).putExtra("goods_id", "3").putExtra("pt_id", "1");
        // Lifecycles are driven by hand through controllers so that two screens using the same
        // static listeners can be interleaved.
        ActivityController<CollageGoodsDetailsActivity> details = Robolectric.buildActivity(CollageGoodsDetailsActivity.class, intent).setup();
        Intent group = new Intent(app(), JoinPTActivity.class).putExtra("id", "1");
        details.pause(); // a group opened from the details, then closed
        ActivityController<JoinPTActivity> join = Robolectric.buildActivity(JoinPTActivity.class, group).setup().pause();
        details.resume();
        // Destroying the join screen leaves alone the listener that the resumed details screen
        // set.
        join.stop().destroy();
        // The details screen itself is the registered listener.
        assertSame(details.get(), AddShopCartDialogUtils.onClickListeners);
        details.pause().stop().destroy();
        // Once the details screen is destroyed, all three static listeners are null.
        assertNull(AddShopCartDialogUtils.onClickListeners);
        assertNull(CouponListDialogUtils.onClickListeners);
        assertNull(PTListDialogUtils.onClickListeners);
        // A join screen on its own, and then a plain goods details screen, also leave the
        // listeners null when destroyed.
        Robolectric.buildActivity(JoinPTActivity.class, group).setup().pause().stop().destroy();
        assertNull(AddShopCartDialogUtils.onClickListeners);
        Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().pause().stop().destroy();
        assertNull(AddShopCartDialogUtils.onClickListeners);
        assertNull(CouponListDialogUtils.onClickListeners);
    }

    @Test
    public void shareScreenShowsTheGroupAndSendsItToWeChat() {
        loginAs(DEMO);
        // The current user founds a paid group; teamFound gives the group id that the share link
        // must carry.
        JsonObject order = openGroupAsCurrentUser();
        int found = data(post("api/team_activity/teamFound", "order_id", id(order))).getAsJsonObject().get("id").getAsInt();
        // Tab 7 lists group orders still waiting for members.
        MyOrderFragment toShare = tab(openMyOrders(), "7");
        View row = row(toShare, 0);
        assertEquals("邀请好友拼团", text(row, R.id.btn_two));
        row.findViewById(R.id.btn_two).performClick();
        ShareActivity share = startNext(ShareActivity.class);
        RecyclerView people = share.findViewById(R.id.rl_pt);
        waitUntil("the members", () -> rows(people) == 1);
        // One member of two, so one place left.
        assertEquals("1", text(share, R.id.tv_surplus_num));
        assertTrue(((CountdownView) share.findViewById(R.id.countdown)).getRemainTime() > 0);
        assertEquals(View.GONE, share.findViewById(R.id.ll_success).getVisibility());

        List<BaseReq> sent = new ArrayList<>();
        // Wraps the app's WeChat API in a proxy that records each sendReq argument and forwards
        // every call to the real object.
        IWXAPI real = MyApplication.api;
        MyApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.invoke(real, args);
                });
        try {
            share.findViewById(R.id.share_tv).performClick();
            Dialog dialog = latestDialog();
            dialog.findViewById(R.id.ll_wx).performClick();
            // Choosing WeChat closes the share dialog.
            assertFalse(dialog.isShowing());
        } finally {
            // Put back in finally so that a failing step does not leave the proxy in place for
            // later tests.
            MyApplication.api = real;
        }
        // Exactly one request is sent, to a chat session, with a link carrying the group id and a
        // non-empty thumbnail.
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(server.baseUrl() + "api/index/share?type=1&id=" + found, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void joinAnotherUsersGroupFromTheSharedLink() {
        // DEMO2 founds the group, and the test then joins it as DEMO.
        JsonObject founderOrder = openGroup(DEMO2);
        String found = data(post("api/team_activity/teamFound", "order_id", id(founderOrder))).getAsJsonObject().get("id").getAsString();
        loginAs(DEMO);
        addAddress();
        // Resolving the link through the package manager checks that the manifest routes this
        // scheme to the join screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("smallponyshop://joinpt?id=" + found)).setPackage(app().getPackageName());
        assertEquals(JoinPTActivity.class.getName(),
                app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Robolectric does not launch resolved activities, so the screen is started with the link
        // made explicit.
        JoinPTActivity join = start(JoinPTActivity.class, link.setClassName(app(), JoinPTActivity.class.getName()));
        waitUntil("the group", () -> text(join, R.id.tv_surplus_num).equals("1"));
        assertEquals("精品西红柿", text(join, R.id.goods_name));
        // Waits for the goods details field before the join tap.
        waitForField(join, "goodsDetailsBean");
        join.findViewById(R.id.btn_sure).performClick();
        latestDialog().findViewById(R.id.tv_sure).performClick();
        SubmitOrder1Activity submit = startNext(SubmitOrder1Activity.class);
        // The join passes the group id on to the order screen.
        assertEquals(found, submit.getIntent().getStringExtra("found_id"));
        payOrder(submit, "¥6.90", "\uffe511.9");
        // After payment the app opens the join screen again, now for the full group.
        JoinPTActivity joined = startNext(JoinPTActivity.class);
        waitUntil("the full group", () -> text(joined, R.id.btn_sure).equals("参与拼单成功"));
        // The button shows the success label and is disabled.
        assertFalse(joined.findViewById(R.id.btn_sure).isEnabled());
        assertEquals(View.VISIBLE, joined.findViewById(R.id.tv_success).getVisibility());
        // The joiner's newest scene-2 order belongs to this group.
        JsonObject mine = data(post("api/order/index", "scene", "2", "offset", "0", "limit", "1")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(found, mine.get("found_id").getAsString());
        // The founder's order has also moved to scene 2, checked with the founder's token.
        setupAs(DEMO2, () -> assertEquals(2, scene(founderOrder)));
    }

    @Test
    public void theFounderCannotJoinTheirOwnGroup() {
        loginAs(DEMO);
        JsonObject order = openGroupAsCurrentUser();
        String found = data(post("api/team_activity/teamFound", "order_id", id(order))).getAsJsonObject().get("id").getAsString();
        JoinPTActivity join = start(JoinPTActivity.class, new Intent(app(), JoinPTActivity.class).putExtra("id", found));
        waitUntil("the group", () -> text(join, R.id.tv_surplus_num).equals("1"));
        join.findViewById(R.id.btn_sure).performClick();
        // A founder joining their own group is refused with a toast.
        waitForToast("您是拼主，不能参与");
    }

    @Test
    public void aGroupOrderNeedsAnAddressAndADeliveryTime() {
        newLoggedInUser();
        // A new user has no address, so the first submit is refused on it.
        SubmitOrder1Activity submit = start(SubmitOrder1Activity.class, groupOrder(""));
        waitUntil("the order", () -> text(submit, R.id.tv_total_price).equals("¥6.90"));
        submit.findViewById(R.id.tv_submit_order).performClick();
        waitForToast("请选择收货地址");
        addAddress();
        // A fresh screen loads the address just added, whose receiver name addAddress() sets as
        // checked here.
        SubmitOrder1Activity again = start(SubmitOrder1Activity.class, groupOrder(""));
        waitUntil("the address", () -> text(again, R.id.name_tv).equals("收货人"));
        again.findViewById(R.id.tv_submit_order).performClick();
        // With an address but no delivery picked, the submit is refused on the delivery time.
        waitForToast("请选择配送时间");
    }

    @Test
    public void aFullGroupCannotBeJoined() {
        JsonObject founderOrder = openGroup(DEMO2);
        String found = data(post("api/team_activity/teamFound", "order_id", id(founderOrder))).getAsJsonObject().get("id").getAsString();
        // DEMO joins and pays, filling the two-person group.
        setupAs(DEMO, () -> payByBalance(data(post("api/team_activity/addTeamFound", "address_id", addAddress(), "goods_id", "3",
                "goods_num", "1", "spec_key", "", "found_id", found, "delivery_id", "3", "pay_type", "0", "prom_type", "2"))
                .getAsJsonObject()));
        // A third user then tries to join the full group.
        newLoggedInUser();
        addAddress();
        SubmitOrder1Activity submit = start(SubmitOrder1Activity.class, groupOrder(found));
        waitUntil("the address", () -> text(submit, R.id.name_tv).equals("收货人"));
        waitForField(submit, "total_amount"); // the screen adds the delivery price to it
        pickFirstDelivery(submit);
        submit.findViewById(R.id.tv_submit_order).performClick();
        waitForToast("该拼团已满员");
        // The submit button stays clickable after the refusal.
        assertTrue(submit.findViewById(R.id.tv_submit_order).isClickable());
    }

    @Test
    public void deliveryOnARefusedGroupOrderIsStillPicked() {
        newLoggedInUser();
        SubmitOrder1Activity submit = start(SubmitOrder1Activity.class, groupOrder("").putExtra("goods_id", "1"));
        // Goods 1 has no group activity, so the server refuses the order on load.
        waitForToast("该商品没有拼团活动");
        pickFirstDelivery(submit);
        // The delivery pick still reaches the screen on the refused order.
        assertEquals("30分钟送达   5.00元", text(submit, R.id.tv_ps_type));
    }

    @Test
    public void paymentRequestRefusedAfterSubmitSaysWhy() throws InterruptedException {
        newLoggedInUser();
        addAddress();
        // The same race as the buy-now payment test: submit, cancel on the server before the app
        // handles the reply, then expect the refusal.
        for (int payRow : new int[]{R.id.line_alipay, R.id.line_weChat}) {
            SubmitOrder1Activity submit = start(SubmitOrder1Activity.class, groupOrder(""));
            waitUntil("the address", () -> text(submit, R.id.name_tv).equals("收货人"));
            waitForField(submit, "total_amount");
            pickFirstDelivery(submit);
            click(submit, payRow);
            int before = myOrders().size();
            // Cleared so that the previous pass's toast cannot satisfy this pass's wait.
            ShadowToast.reset();
            submit.findViewById(R.id.tv_submit_order).performClick(); // its reply waits in the main looper
            long end = System.currentTimeMillis() + 10000;
            // Polls the server with sleeps instead of idling the looper, which holds back the
            // app's handling of the reply; the assert fails after 10 seconds.
            while (myOrders().size() == before) {
                assertTrue("order placed", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
            // cancelled on another device before the app asks for its payment
            data(post("api/order/cancel", "id", id(myOrders().get(0).getAsJsonObject())));
            // Idling now lets the app ask for payment and show the server's refusal.
            waitForToast("订单已取消");
        }
    }

    private static JsonArray myOrders() {
        // The current user's first 100 orders; index 0 is taken as the newest.
        return data(post("api/order/index", "offset", "0", "limit", "100")).getAsJsonArray();
    }

    private static Intent groupOrder(String found) {
        // Type 2, one of goods 3 with no spec; an empty found id founds a group, and a group's id
        // joins it.
        return new Intent(app(), SubmitOrder1Activity.class).putExtra("type", "2").putExtra("goods_id", "3")
                .putExtra("goods_num", "1").putExtra("spec_key", "").putExtra("found_id", found);
    }

    /** On the group order screen: the first delivery time, balance, submit and the pay password. */
    private static void payOrder(SubmitOrder1Activity submit, String goods, String total) {
        View screen = submit.getWindow().getDecorView();
        // Waits for both the goods total and the receiver name that addAddress() gives, so price
        // and default address have loaded.
        waitUntil("the order", () -> text(screen, R.id.tv_total_price).equals(goods) && text(screen, R.id.name_tv).equals("收货人"));
        waitForField(submit, "total_amount"); // the screen adds the delivery price to it
        pickFirstDelivery(submit);
        // total is the goods price plus the first delivery's 5.00.
        assertEquals(total, text(screen, R.id.tv_total_price));
        click(submit, R.id.line_balance);
        submit.findViewById(R.id.tv_submit_order).performClick();
        // Balance payment asks for the pay password in a dialog.
        typePayPassword(payPassDialog(), "123456");
        waitForToast("支付成功");
    }

    /** Runs set-up posts as this user, logged in straight at the server; the app stays logged out. */
    private static void setupAs(String phone, Runnable setup) {
        // Logs in at the server only; the token goes where the app keeps it, so posts during setup
        // act for this user.
        JsonObject user = data(post("api/login", "mobile", phone, "password", "123456")).getAsJsonObject();
        SPUtils.put(app(), "token", user.get("token").getAsString());
        setup.run();
        // A token stored before the call is not put back, so tests that need the app logged in
        // afterwards log in again.
        SPUtils.put(app(), "token", "");
    }

    /** A paid group of team 1 (two people) that this user founded; returns its order. */
    private static JsonObject openGroup(String phone) {
        // A one-element array lets the lambda hand the order back.
        JsonObject[] order = new JsonObject[1];
        setupAs(phone, () -> order[0] = openGroupAsCurrentUser());
        return order[0];
    }

    private static JsonObject openGroupAsCurrentUser() {
        // An empty found_id founds a new group for goods 3, which is then paid from the balance.
        JsonObject order = data(post("api/team_activity/addTeamFound", "address_id", addAddress(), "goods_id", "3",
                "goods_num", "1", "spec_key", "", "found_id", "", "delivery_id", "3", "pay_type", "0", "prom_type", "2"))
                .getAsJsonObject();
        payByBalance(order);
        return order;
    }
}
