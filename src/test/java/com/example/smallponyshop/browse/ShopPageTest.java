/*
 * Checks the store page reached from a goods details screen: the details screen passes the store
 * id in the "id" extra, ShopActivity loads that store's name, address and goods into a multi-state
 * view, and tapping a goods row opens its details. An unknown store id must end in the error
 * state.
 */
package com.example.smallponyshop.browse;

import android.content.Intent;
import android.view.View;


import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.ShopActivity;

import org.junit.Test;

import static com.kennyc.view.MultiStateView.ViewState.CONTENT;
import static com.kennyc.view.MultiStateView.ViewState.ERROR;
import static org.junit.Assert.assertEquals;

public class ShopPageTest extends BrowseSupport {

    @Test
    public void storePageShowsTheStoreAndItsGoods() {
        GoodsDetailsActivity goods = openGoodsDetails("1");
        assertEquals("小马自营店", text(goods, R.id.shop_name));
        goods.findViewById(R.id.tv_go_shop).performClick();
        // The intent is read back from the recorded starts and launched by hand, because
        // Robolectric does not start the next activity by itself.
        Intent intent = waitForStarted(ShopActivity.class);
        assertEquals("1", intent.getStringExtra("id"));
        ShopActivity shop = start(ShopActivity.class, intent);
        View root = shop.getWindow().getDecorView();
        waitUntil("store", () -> state(root) == CONTENT && rows(root.findViewById(R.id.rl_goods)) == 4);
        assertEquals("小马自营店", text(root, R.id.shop_name));
        assertEquals("广州市天河区天河路100号", text(root, R.id.shop_address));
        // Row 3 is the last of the store's four goods, and tapping it must pass that goods' id, 8,
        // to the details screen.
        View last = row(shop.findViewById(R.id.rl_goods), 3);
        assertEquals("不粘炒锅", text(last, R.id.tv_name));
        last.performClick();
        assertEquals("8", waitForStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void unknownStoreShowsError() {
        // Store "99" is not on the test server, so the page must end in ERROR, not in EMPTY or
        // CONTENT.
        ShopActivity shop = start(ShopActivity.class, new Intent(app(), ShopActivity.class).putExtra("id", "99"));
        waitForState(shop.getWindow().getDecorView(), ERROR);
    }
}
