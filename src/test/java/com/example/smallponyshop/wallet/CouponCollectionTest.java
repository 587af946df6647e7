/*
 * Tests the coupon list, the collection list and the promotion poster, each opened from the My tab
 * through WalletSupport. Coupons and collected goods are created over the server API first, and
 * the screens' rows are then read once they appear.
 */
package com.example.smallponyshop.wallet;

import android.content.Intent;
import android.widget.ImageView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.MyCollectionActivity;
import com.example.smallponyshop.activity.MyCouponActivity;
import com.example.smallponyshop.activity.MyExtendBillActivity;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class CouponCollectionTest extends WalletSupport {

    @Test
    public void myCouponsShowUsedAndUnused() {
        newLoggedInUser();
        // Both coupons are claimed over the API before the screen is opened.
        post("api/coupon/getCoupon", "id", "1");
        post("api/coupon/getCoupon", "id", "2");
        // Seven of goods 7 at 4.50 come to 31.50, above the 30.00 threshold shown on row 1, so
        // that coupon is used by this order.
        order(7, "1");
        MyCouponActivity coupons = openFromMy(R.id.ll_my_coupon, MyCouponActivity.class);
        waitUntil("two coupons", () -> rows(coupons) == 2);
        // The unused coupon is listed before the used one.
        assertEquals("满100减15", rowText(coupons, 0, R.id.tv_content));
        assertEquals("未使用", rowText(coupons, 0, R.id.tv_receive));
        assertEquals("新人专享券", rowText(coupons, 1, R.id.tv_content));
        assertEquals("满30.00使用", rowText(coupons, 1, R.id.tv_available));
        assertEquals("已使用", rowText(coupons, 1, R.id.tv_receive));
    }

    @Test
    public void aCollectedGoodsOpensItsDetails() {
        newLoggedInUser();
        post("api/collect/add", "commentable_id", "2");
        // Goods 7 is collected after goods 2 and shows as row 0, so the list puts later entries
        // first.
        post("api/collect/add", "commentable_id", "7");
        MyCollectionActivity collection = openFromMy(R.id.ll_my_collection, MyCollectionActivity.class);
        waitUntil("two goods", () -> rows(collection) == 2);
        assertEquals("柠檬茶", rowText(collection, 0, R.id.goods_name));
        assertEquals("¥19.90", rowText(collection, 1, R.id.goods_price));
        row(collection, 0).performClick();
        Intent details = waitForStarted(GoodsDetailsActivity.class);
        assertEquals("7", details.getStringExtra("goods_id"));
        // The row passes both the goods id and its image path to the details screen.
        assertEquals("goods/7.png", details.getStringExtra("goods_image"));
    }

    @Test
    public void collectionIsReloadedWhenShownAgain() {
        newLoggedInUser();
        post("api/collect/add", "commentable_id", "2");
        // A controller of its own is built so the screen can be paused and resumed, which
        // openFromMy only does for the main screen.
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(app(), MyCollectionActivity.class)).setup();
        MyCollectionActivity collection = controller.get();
        waitUntil("one goods", () -> rows(collection) == 1);
        // taken out of the collection elsewhere (the details page), then back to the list
        post("api/collect/add", "commentable_id", "2");
        // Resuming the screen reloads the list, and with nothing left it switches to the empty
        // view.
        controller.pause().resume();
        MultiStateView state = collection.findViewById(R.id.stateView);
        waitUntil("empty list", () -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        assertEquals(0, rows(collection));
    }

    @Test
    public void promotionPosterIsShown() {
        newLoggedInUser();
        MyExtendBillActivity poster = openFromMy(R.id.ll_tghb, MyExtendBillActivity.class);
        ImageView image = poster.findViewById(R.id.iv_poster);
        // The poster counts as shown once the image view holds a decoded bitmap.
        waitUntil("poster", () -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
