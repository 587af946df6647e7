/*
 * Walks the goods details screen: what it shows, the spec dialog used by add-to-cart and buy-now,
 * collecting, coupons, comments, and sending guests to login. Results are confirmed on the cart
 * tab or through post calls to the cart, collect and coupon APIs, not only on screen. specDialog
 * finds the showing dialog that holds sku_recycler, which skips the loading dialog. pickSpec
 * treats each row of that list as a spec group and the children of the row's flow_layout as its
 * values.
 */
package com.example.smallponyshop.browse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.GoodsCommentActivity;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.ImageActivity;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.activity.SubmitOrderActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

import static com.kennyc.view.MultiStateView.ViewState.CONTENT;
import static com.kennyc.view.MultiStateView.ViewState.ERROR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailsTest extends BrowseSupport {

    @Test
    public void chosenSpecAndQuantityGoIntoTheCartTab() {
        MainActivity main = mainOfNewUser().get();
        click(main, R.id.tv_shop_cart);
        View cart = mainTab(main, 2);
        // The cart tab is opened first and shown empty, so the row found later comes from this
        // add.
        waitUntil("empty cart", () -> cart.findViewById(R.id.ll_shopCart_null).getVisibility() == View.VISIBLE);

        GoodsDetailsActivity goods = openGoodsDetails("1");
        assertEquals("红富士苹果", text(goods, R.id.tv_goods_name));
        assertEquals("¥29.90", text(goods, R.id.tv_goods_price));
        assertEquals("产地直发，脆甜多汁", text(goods, R.id.tv_ms));
        // The banner's first child is its ViewPager, holding two images.
        assertEquals(2, ((ViewPager) ((Banner) goods.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        WebView description = goods.findViewById(R.id.web);
        // The description HTML is loaded through loadDataWithBaseURL and checked by its content.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("山东烟台红富士"));

        goods.findViewById(R.id.tv_add_shopCart).performClick();
        Dialog dialog = specDialog();
        pickSpec(dialog, 0, 1); // 5kg
        pickSpec(dialog, 1, 1); // 礼盒装
        // the half choice is reported once as matching no sku, and the full one only as its match
        assertEquals(1, ShadowLog.getLogsForTag("-----").stream().filter(l -> l.msg.startsWith("pos---12")).count());
        // With both choices made, the dialog shows 59.90 instead of the 29.90 on the details
        // screen.
        assertEquals("59.90", text(dialog, R.id.tv_goods_price));
        assertEquals("重量:5kg 包装:礼盒装", text(dialog, R.id.tv_attr));
        // Raises the quantity from 1 to 2, which the cart line shows afterwards.
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForToast("添加购物车成功");
        assertTrue(!dialog.isShowing());

        RecyclerView stores = cart.findViewById(R.id.lv_shopCart);
        waitUntil("cart shows the goods", () -> rows(stores) == 1);
        // Cart rows are stores, and each store row has its own goods list; the first entry of the
        // first store is this item.
        View line = row((RecyclerView) row(stores, 0).findViewById(R.id.rl_goods), 0);
        assertEquals("红富士苹果", text(line, R.id.tv_goods_name));
        assertEquals("重量:5kg 包装:礼盒装", text(line, R.id.tv_goods_attr));
        assertEquals("2", text(line, R.id.edit_goods_Num));
    }

    @Test
    public void goodsWithoutSpecsAddUpToTheirStock() {
        newLoggedInUser();
        GoodsDetailsActivity goods = openGoodsDetails("5");
        goods.findViewById(R.id.tv_add_shopCart).performClick();
        Dialog dialog = specDialog();
        // Reducing at 1 keeps the quantity at 1.
        dialog.findViewById(R.id.rl_reduce).performClick();
        assertEquals("1", text(dialog, R.id.et_num));
        // Four adds take the quantity from 1 to 5.
        for (int i = 0; i < 4; i++) {
            dialog.findViewById(R.id.tv_add).performClick();
        }
        // A fifth add is refused by a toast naming 5 as the most, and the field stays at 5.
        dialog.findViewById(R.id.tv_add).performClick();
        waitForToast("最多添加5件");
        assertEquals("5", text(dialog, R.id.et_num));
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForToast("添加购物车成功");
        // The server's cart holds goods 5 with quantity 5 as the first line of the first store's
        // cartlist.
        JsonObject line = post("api/cart/index").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("cartlist").get(0).getAsJsonObject();
        assertEquals(5, line.get("goods_id").getAsInt());
        assertEquals(5, line.get("goods_num").getAsInt());
    }

    @Test
    public void collectThenUncollect() {
        newLoggedInUser();
        GoodsDetailsActivity goods = openGoodsDetails("2");
        ImageView icon = goods.findViewById(R.id.iv_collection);
        icon.performClick();
        // The icon's drawable resource shows the state, and the collect list's size confirms it on
        // the server.
        waitUntil("collected", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_collection_check);
        assertEquals(1, post("api/collect/goods").getAsJsonArray("data").size());
        icon.performClick();
        waitUntil("uncollected", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_collection);
        assertEquals(0, post("api/collect/goods").getAsJsonArray("data").size());
    }

    @Test
    public void collectBeforeTheDetailsCameSendsNothing() {
        newLoggedInUser();
        Constants.IP = "http://127.0.0.1:1/"; // closed: the details do not come
        GoodsDetailsActivity goods = start(GoodsDetailsActivity.class,
                new Intent(app(), GoodsDetailsActivity.class).putExtra("goods_id", "2"));
        // Lets the failed request finish, so the screen has no details when the icon is clicked.
        settle();
        // The real server is back, so a collect request would reach it if one were sent.
        Constants.IP = server.baseUrl();
        click(goods, R.id.iv_collection);
        settle();
        // The collect list is still empty, so the click sent nothing.
        assertEquals(0, post("api/collect/goods").getAsJsonArray("data").size());
    }

    @Test
    public void couponIsReceivedOnce() {
        newLoggedInUser();
        GoodsDetailsActivity goods = openGoodsDetails("1");
        Set<String> offers = new HashSet<>();
        // Builds every coupon text the server could offer, since this test does not fix which one
        // the line shows.
        for (JsonElement c : post("api/coupon/index").getAsJsonArray("data")) {
            offers.add("满" + c.getAsJsonObject().get("condition").getAsString() + "减" + c.getAsJsonObject().get("money").getAsString());
        }
        waitUntil("coupon line", () -> offers.contains(text(goods, R.id.tv_coupon)));
        goods.findViewById(R.id.ll_coupon).performClick();
        Dialog dialog = latestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.rl_coupon);
        assertEquals("新人专享券", text(row(coupons, 0), R.id.tv_content));
        // Receiving stores coupon 1 in the user's coupons; a second tap on the same row is
        // answered as already received.
        row(coupons, 0).findViewById(R.id.tv_receive).performClick();
        waitForToast("领取成功");
        JsonArray mine = post("api/coupon/myCoupon").getAsJsonArray("data");
        assertEquals(1, mine.get(0).getAsJsonObject().get("coupon_id").getAsInt());
        row(coupons, 0).findViewById(R.id.tv_receive).performClick();
        waitForToast("您已领取过该优惠券");
    }

    @Test
    public void commentsAndTheirImagesOpen() {
        GoodsDetailsActivity goods = openGoodsDetails("1");
        // The comment count on screen is also passed to the comment list as its num extra.
        assertEquals("产品评价(2)", text(goods, R.id.tv_comment_num));
        goods.findViewById(R.id.ll_comment).performClick();
        Intent intent = waitForStarted(GoodsCommentActivity.class);
        assertEquals("2", intent.getStringExtra("num"));
        GoodsCommentActivity comments = start(GoodsCommentActivity.class, intent);
        View root = comments.getWindow().getDecorView();
        waitForState(root, CONTENT);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list));
        // The second comment carries an image; tapping it opens ImageActivity with the image path
        // list.
        View withImage = row(list, 1);
        assertEquals("很新鲜，很甜", text(withImage, R.id.tv_content));
        row((RecyclerView) withImage.findViewById(R.id.rl_image), 0).performClick();
        Intent image = waitForStarted(ImageActivity.class);
        assertEquals("comment/1_1.png", image.getStringArrayListExtra("images").get(0));
        ImageActivity viewer = start(ImageActivity.class, image);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        // Tapping the single page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void commentsOfUnknownGoodsShowError() {
        GoodsCommentActivity comments = start(GoodsCommentActivity.class, new Intent(app(), GoodsCommentActivity.class)
                .putExtra("goods_id", "99").putExtra("num", "0"));
        waitForState(comments.getWindow().getDecorView(), ERROR);
    }

    @Test
    public void buyNowNeedsASpecAndOpensTheOrder() {
        newLoggedInUser();
        GoodsDetailsActivity goods = openGoodsDetails("1");
        goods.findViewById(R.id.tv_buy_now).performClick();
        Dialog dialog = specDialog();
        // Confirming before any spec is picked is refused, and the dialog stays open.
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForToast("请选择属性");
        assertTrue(dialog.isShowing());
        // Picks the first value in both groups before confirming.
        pickSpec(dialog, 0, 0);
        pickSpec(dialog, 1, 0);
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent intent = waitForStarted(SubmitOrderActivity.class);
        // The order intent carries the type, spec key and quantity that SubmitOrderActivity is
        // started with.
        assertEquals("9", intent.getStringExtra("type"));
        assertEquals("1,3", intent.getStringExtra("spec_key"));
        assertEquals("1", intent.getStringExtra("goods_num"));
        SubmitOrderActivity order = start(SubmitOrderActivity.class, intent);
        // The order total equals one unit's price, and the line counts one item.
        waitUntil("order", () -> text(order, R.id.tv_amount_price).equals("¥29.90"));
        assertEquals("共计1件商品", text(order, R.id.goods_num_tv));
    }

    @Test
    public void guestIsSentToLogin() {
        GoodsDetailsActivity goods = openGoodsDetails("1");
        // Each of collect, add-to-cart and buy-now must send a guest to the login screen.
        for (int id : new int[]{R.id.iv_collection, R.id.tv_add_shopCart, R.id.tv_buy_now}) {
            goods.findViewById(id).performClick();
            waitForStarted(LoginActivity.class);
        }
    }

    @Test
    public void unknownGoodsSaysSo() {
        start(GoodsDetailsActivity.class, new Intent(app(), GoodsDetailsActivity.class).putExtra("goods_id", "99"));
        // An unknown goods id is reported by toast.
        waitForToast("商品不存在");
    }

    /** The add-to-cart dialog that is showing (not the loading one). */
    private static Dialog specDialog() {
        // Goes through every dialog shown so far and returns the first one still showing that
        // holds sku_recycler.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.sku_recycler) != null) {
                return d;
            }
        }
        // Fails the test when no spec dialog is showing.
        throw new AssertionError("no spec dialog");
    }

    /**
     * Clicks value number value in spec group number group, both counted from 0.
     */
    private static void pickSpec(Dialog dialog, int group, int value) {
        View row = row(dialog.findViewById(R.id.sku_recycler), group);
        ((ViewGroup) row.findViewById(R.id.flow_layout)).getChildAt(value).performClick();
    }
}
