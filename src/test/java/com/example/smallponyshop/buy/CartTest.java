/*
 * Tests the cart tab in MainActivity: cart lines are grouped by store in an outer RecyclerView,
 * with a nested goods list per store row. Ticking, quantity and deletion change the total and the
 * checkout count. Carts are filled through the API with post before the screen opens, and the
 * server's cart is queried afterwards to confirm what a tap really changed.
 */
package com.example.smallponyshop.buy;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.SubmitOrderActivity;
import com.example.smallponyshop.adapter.ShopCartAdapter;
import com.example.smallponyshop.bean.ShopCartListBean;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CartTest extends BuyTestSupport {

    private MainActivity openCart() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_shop_cart);
        return main;
    }

    /**
     * Finds a view in one goods line: the store row's nested goods list, then that line's row.
     */
    private static View goods(RecyclerView stores, int store, int line, int id) {
        return row(row(stores, store).findViewById(R.id.rl_goods), line).findViewById(id);
    }

    @Test
    public void cartListsByStoreSelectsChangesDeletesAndChecksOut() {
        newLoggedInUser();
        // Goods 1 with a spec and goods 2 ×2 belong to two different stores, so the list has two
        // store rows.
        post("api/cart/add", "goods_id", "1", "goods_num", "1", "spec_key", "1,3");
        post("api/cart/add", "goods_id", "2", "goods_num", "2", "spec_key", "");
        MainActivity main = openCart();
        RecyclerView stores = main.findViewById(R.id.lv_shopCart);
        // The total starts with both lines selected: 29.90 for goods 1 and 2 × 19.90 = 39.80 for
        // goods 2, making 69.70.
        waitForText(main, R.id.tv_total_price, "¥69.70");
        assertEquals(2, rows(stores));
        assertEquals("结算(2)", text(main, R.id.btn_balance));

        click(main, R.id.all_checkBox);
        waitForText(main, R.id.tv_total_price, "¥0.00");
        click(goods(stores, 0, 0, R.id.ck_goods_select));
        waitForText(main, R.id.tv_total_price, "¥29.90");
        click(row(stores, 1).findViewById(R.id.ck_shop_select));
        waitForText(main, R.id.tv_total_price, "¥69.70");
        assertTrue(((CheckBox) row(stores, 1).findViewById(R.id.ck_shop_select)).isChecked());
        click(goods(stores, 0, 0, R.id.add_goods_Num));
        // One more of goods 1 gives 2 × 29.90 + 39.80 = 99.60; unticking store 1 then leaves
        // 59.80.
        waitForText(main, R.id.tv_total_price, "¥99.60");
        click(row(stores, 1).findViewById(R.id.ck_shop_select));
        waitForText(main, R.id.tv_total_price, "¥59.80");

        click(main, R.id.tv_edit);
        // Delete in edit mode removes the selected lines, here only goods 1, so the store holding
        // goods 2 is the only one left, on screen and on the server.
        click(main, R.id.btn_delete);
        click(latestDialog().findViewById(R.id.exit_dialog_confirm));
        waitUntil("one store left", () -> rows(stores) == 1);
        JsonArray left = post("api/cart/index").getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getAsJsonObject().getAsJsonArray("cartlist").get(0).getAsJsonObject().get("goods_id").getAsInt());

        click(main, R.id.tv_edit);
        click(main, R.id.all_checkBox);
        // Select-all brings back goods 2's 39.80, and checkout starts the order screen with type
        // "0" for a cart order.
        waitForText(main, R.id.tv_total_price, "¥39.80");
        click(main, R.id.btn_balance);
        Intent order = waitForStarted(SubmitOrderActivity.class);
        assertEquals("0", order.getStringExtra("type"));
    }

    @Test
    public void refusedSelectionAndEmptiedCartReloadTheList() {
        newLoggedInUser();
        post("api/cart/add", "goods_id", "1", "goods_num", "1", "spec_key", "1,3");
        post("api/cart/add", "goods_id", "2", "goods_num", "2", "spec_key", "");
        MainActivity main = openCart();
        RecyclerView stores = main.findViewById(R.id.lv_shopCart);
        waitForText(main, R.id.tv_total_price, "¥69.70");
        // the second store's goods leaves the cart elsewhere: ticking it is refused, and the list reloads
        post("api/cart/del", "ids", post("api/cart/index").getAsJsonArray("data").get(1).getAsJsonObject()
                .getAsJsonArray("cartlist").get(0).getAsJsonObject().get("id").getAsString());
        // Ticking a line the server no longer has is refused with a toast, and the cart reloads
        // down to one store.
        click(goods(stores, 1, 0, R.id.ck_goods_select));
        waitForToast("请选择购物车商品");
        waitUntil("list reloaded", () -> rows(stores) == 1);

        click(main, R.id.tv_edit);
        click(main, R.id.btn_delete);
        // The remaining line is still selected, so deleting it empties the cart and shows the
        // empty view.
        click(latestDialog().findViewById(R.id.exit_dialog_confirm));
        waitUntil("empty view", () -> main.findViewById(R.id.ll_shopCart_null).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(stores));
    }

    @Test
    public void quantityAboveStockIsRefused() {
        newLoggedInUser();
        // The stock is read from the server so that the cart can be filled up to exactly that
        // amount.
        String stock = post("api/goods/detail", "id", "5").getAsJsonObject("data").get("store_count").getAsString();
        post("api/cart/add", "goods_id", "5", "goods_num", stock, "spec_key", "");
        MainActivity main = openCart();
        RecyclerView stores = main.findViewById(R.id.lv_shopCart);
        waitUntil("cart loaded", () -> rows(stores) == 1);
        click(goods(stores, 0, 0, R.id.add_goods_Num));
        // For a full second every check must see the count still equal to the stock, and the
        // server's quantity must also stay unchanged.
        holds("count stays at the stock", 1000, () -> stock.equals(((TextView) goods(stores, 0, 0, R.id.edit_goods_Num)).getText().toString()));
        assertEquals(stock, post("api/cart/index").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("cartlist").get(0).getAsJsonObject().get("goods_num").getAsString());
    }

    @Test
    public void emptyCartShowsEmptyViewAndNothingSelectedIsRefused() {
        newLoggedInUser();
        MainActivity main = openCart();
        waitUntil("empty view", () -> main.findViewById(R.id.ll_shopCart_null).getVisibility() == View.VISIBLE);
        // An empty cart also hides the bottom bar with the total and checkout.
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom).getVisibility());

        post("api/cart/add", "goods_id", "2", "goods_num", "1", "spec_key", "");
        // The line is unselected through the API, so a fresh MainActivity opens with nothing
        // selected and a count of 0.
        post("api/cart/changeSelect", "ids", post("api/cart/index").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("cartlist").get(0).getAsJsonObject().get("id").getAsString(), "selected", "0");
        MainActivity again = openCart();
        waitForText(again, R.id.btn_balance, "结算(0)");
        click(again, R.id.btn_balance);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        assertNotStarted(SubmitOrderActivity.class);
        click(again, R.id.tv_edit);
        click(again, R.id.btn_delete);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // The refused delete must leave the one line on the server.
        assertEquals(1, post("api/cart/index").getAsJsonArray("data").size());
    }

    @Test
    public void goodsTappedTwiceBeforeTheReloadKeepBoxAndChoiceAlikeAndRowsKeepOneDivider() {
        newLoggedInUser();
        post("api/cart/add", "goods_id", "2", "goods_num", "1", "spec_key", "");
        MainActivity main = openCart();
        RecyclerView stores = main.findViewById(R.id.lv_shopCart);
        waitForText(main, R.id.btn_balance, "结算(1)");
        CheckBox box = (CheckBox) goods(stores, 0, 0, R.id.ck_goods_select);
        // Two taps land before the reload from the first one is shown. The checkbox and the
        // adapter's bean must still agree, and the store's nested list must end with one divider
        // decoration, not one more for each rebind.
        box.performClick();
        box.performClick();
        ShopCartListBean.CartlistBean line = ((ShopCartAdapter) stores.getAdapter()).getItem(0).getCartlist().get(0);
        assertEquals(box.isChecked(), line.isChoosed());
        waitForText(main, R.id.btn_balance, "结算(0)");
        assertEquals(1, ((RecyclerView) row(stores, 0).findViewById(R.id.rl_goods)).getItemDecorationCount());
    }
}
