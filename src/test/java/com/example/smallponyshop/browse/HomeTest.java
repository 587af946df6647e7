/*
 * End-to-end checks of the home tab run under Robolectric against the test backend inherited from
 * BrowseSupport: the shop content, city switching through the address picker, menu tiles opening
 * the category tab, group-buy paging, and the error, empty and missing-address screens. Several
 * tests point the global Constants.IP at a local HttpServer with a fixed JSON body, so that one
 * answer can be forced, and then point it back at server.baseUrl(). Constants.PageSize is also
 * global, so it is reset after every test. Reloads are triggered by pausing and resuming the
 * MainActivity controller.
 */
package com.example.smallponyshop.browse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.AddaddressActivity;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.HomeAddressManageActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.SPUtils;
import com.kennyc.view.MultiStateView;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.kennyc.view.MultiStateView.ViewState.CONTENT;
import static com.kennyc.view.MultiStateView.ViewState.EMPTY;
import static com.kennyc.view.MultiStateView.ViewState.ERROR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends BrowseSupport {

    /**
     * The paging test lowers the static page size to 1, so without this reset the later tests in
     * the same JVM would page one row at a time.
     */
    @After
    public void restorePageSize() {
        Constants.PageSize = 10;
    }

    @Test
    public void homeShowsShopAndSwitchesCityByHomeAddress() {
        // The first address is the default, so the home city comes from its region codes; the
        // second is only used once it is picked in the address manager.
        newLoggedInUser();
        addAddress("张三", "440000", "440100", "440106", true);
        addAddress("李四", "330000", "330100", "330106", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View home = mainTab(main.get(), 0);
        // The waits require 5 recommended goods, 2 group-buy goods and the city of the default
        // address, all at once, because each one arrives from a separate request.
        waitUntil("home", () -> rows(home.findViewById(R.id.rl_goods)) == 5 && rows(home.findViewById(R.id.rl_pt_goods)) == 2
                && text(home, R.id.dz_tv).equals("广州市"));
        assertEquals(CONTENT, state(home));
        // Nested scrolling is off for the goods list, so it scrolls with the page instead of by
        // itself.
        assertFalse(home.findViewById(R.id.rl_goods).isNestedScrollingEnabled());
        Banner banner = home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and its adapter count is the number of banner
        // images the server returned.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(4, rows(home.findViewById(R.id.rl_menu)));
        assertEquals("生鲜果蔬", text(row(home.findViewById(R.id.rl_menu), 0), R.id.tv_title));
        assertEquals("2人团", text(row(home.findViewById(R.id.rl_pt_goods), 0), R.id.tv_pt_people));
        assertTrue(text(home, R.id.tv_notice).startsWith("新人专享优惠券限量领取"));

        home.findViewById(R.id.dz_tv).performClick();
        HomeAddressManageActivity pick = startNext(HomeAddressManageActivity.class);
        RecyclerView addresses = pick.findViewById(R.id.recyclerView);
        waitUntil("addresses", () -> rows(addresses) == 2);
        // Row 1 is the second, non-default address; choosing it must finish the picker before the
        // home tab is reloaded.
        row(addresses, 1).performClick();
        waitUntil("address chosen", pick::isFinishing);
        // Pausing and resuming makes the home tab load again, now for the chosen address's city,
        // so the city label and the first goods change together.
        main.pause().resume();
        RecyclerView goods = home.findViewById(R.id.rl_goods);
        waitUntil("city switched", () -> text(home, R.id.dz_tv).equals("杭州市")
                && text(row(goods, 0), R.id.tv_name).equals("西湖龙井"));

        row(goods, 0).performClick();
        // The goods id and image path travel as string extras taken from the tapped row, here
        // goods 6.
        Intent details = waitForStarted(GoodsDetailsActivity.class);
        assertEquals("6", details.getStringExtra("goods_id"));
        assertEquals("goods/6.png", details.getStringExtra("goods_image"));
    }

    @Test
    public void menuTileOpensCategoryTabOnThatCategory() {
        // A tile stands for a category: tile 2 must select both the category tab button and the
        // third entry of the left list.
        MainActivity main = mainOfNewUser().get();
        RecyclerView menu = mainTab(main, 0).findViewById(R.id.rl_menu);
        waitUntil("menu", () -> rows(menu) == 4);
        click(row(menu, 2));
        assertTrue(main.findViewById(R.id.tv_classify).isSelected());
        View classify = mainTab(main, 1);
        RecyclerView left = classify.findViewById(R.id.rv_left);
        waitUntil("categories", () -> rows(left) == 4);
        assertTrue(category(left, 2).isSelect());
        assertEquals("茶叶", text(row(classify.findViewById(R.id.rv_right), 0), R.id.tv_title));

        // the category tab is there already: showing it again picks the new tile's category
        main.findViewById(R.id.tv_home).performClick();
        // Tile 3 is tapped while tab1 already exists, so the existing fragment is shown rather
        // than rebuilt. Its left list must move its selection from index 2 to 3, and the id of the
        // chosen menu entry ("4") is kept in SPUtils.
        click(row(menu, 3));
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab1").isHidden());
        assertTrue(category(left, 3).isSelect());
        assertFalse(category(left, 2).isSelect());
        assertEquals("厨房用品", text(row(classify.findViewById(R.id.rv_right), 0), R.id.tv_title));
        assertEquals("4", SPUtils.get(app(), "menu_id", ""));
    }

    @Test
    public void loadMorePagesGroupBuyGoodsUntilNoneAreLeft() throws Exception {
        // With one row per page the trace is: first load gives 1 row, the first loadMore gives 2,
        // and the second returns nothing, so the footer shows the end text and the count stays at
        // 2.
        Constants.PageSize = 1;
        ActivityController<MainActivity> main = mainOfNewUser();
        View home = mainTab(main.get(), 0);
        waitUntil("first page", () -> rows(home.findViewById(R.id.rl_pt_goods)) == 1);
        loadMore(home);
        waitUntil("second page", () -> rows(home.findViewById(R.id.rl_pt_goods)) == 2);
        assertEquals("每日坚果", text(row(home.findViewById(R.id.rl_pt_goods), 1), R.id.tv_name));
        loadMore(home);
        waitUntil("end of list", () -> "没有更多数据了".equals(footer(home)));
        assertEquals(2, rows(home.findViewById(R.id.rl_pt_goods)));
        // An exhausted page must not hide the group-buy heading, because rows are still shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_pt_activity).getVisibility());

        // back on the home tab: the first page again, not the next one appended
        main.pause().resume();
        // settle lets the resumed reload finish before the row count is read.
        settle();
        assertEquals(1, rows(home.findViewById(R.id.rl_pt_goods)));
    }

    @Test
    public void userWithoutAddressIsSentToAddOne() {
        ActivityController<MainActivity> main = mainOfNewUser();
        // A new user has no address, so opening the home tab sends them to the add form with flag
        // "home".
        assertEquals("home", waitForStarted(AddaddressActivity.class).getStringExtra("flag"));
        // backing out without an address does not bring the screen back
        main.pause().resume();
        settle();
        // Drains every activity started since then, failing if any of them is the add form again.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(AddaddressActivity.class.getName()));
        }
    }

    @Test
    public void headingsHiddenByEmptyListsShowAgainWhenTheyHaveItems() throws Exception {
        newLoggedInUser();
        HttpServer noGroups = backendAnswering("{\"code\":1,\"msg\":\"\",\"data\":[]}");
        HttpServer noGoods = backendAnswering("{\"code\":1,\"msg\":\"\",\"data\":{\"banner\":[],\"category\":[],\"recGoods\":[],\"notice\":[]}}");
        try {
            Constants.IP = "http://127.0.0.1:" + noGroups.getAddress().getPort() + "/";
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            View home = mainTab(main.get(), 0);
            // With no group-buy rows, the group-buy heading is hidden.
            waitUntil("no group-buy heading", () -> home.findViewById(R.id.tv_pt_activity).getVisibility() == View.GONE);
            // Each settle lets any request still in flight finish before Constants.IP is switched,
            // so that no answer comes from the wrong backend.
            settle();
            Constants.IP = "http://127.0.0.1:" + noGoods.getAddress().getPort() + "/";
            main.pause().resume();
            waitUntil("no recommend heading", () -> home.findViewById(R.id.tv_recommend).getVisibility() == View.GONE);
            settle();
            // Back on the real server both lists have items, and both headings must be visible
            // again rather than stay hidden.
            Constants.IP = server.baseUrl();
            main.pause().resume();
            waitUntil("both headings", () -> home.findViewById(R.id.tv_pt_activity).getVisibility() == View.VISIBLE
                    && home.findViewById(R.id.tv_recommend).getVisibility() == View.VISIBLE);
        } finally {
            // stop(0) closes each local server at once, even when an assertion failed.
            noGroups.stop(0);
            noGoods.stop(0);
        }
    }

    @Test
    public void refusedHomeShowsErrorAndRetryLoadsIt() throws Exception {
        newLoggedInUser();
        // A code other than 1 makes the home tab show the error view and toast the server's
        // message.
        HttpServer down = backendAnswering("{\"code\":2,\"msg\":\"系统维护中\",\"data\":null}");
        try {
            Constants.IP = "http://127.0.0.1:" + down.getAddress().getPort() + "/";
            View home = mainTab(start(MainActivity.class), 0);
            waitForState(home, ERROR);
            waitForToast("系统维护中");
            settle();
            Constants.IP = server.baseUrl();
            ((MultiStateView) home.findViewById(R.id.stateView)).getView(ERROR).performClick();
            // Tapping the error view retries the home request, now against the real server, which
            // brings back the content state with 5 goods.
            waitUntil("reloaded", () -> state(home) == CONTENT && rows(home.findViewById(R.id.rl_goods)) == 5);
        } finally {
            down.stop(0);
        }
    }

    @Test
    public void homeWithoutDataShowsEmpty() throws Exception {
        newLoggedInUser();
        // Code 1 with null data counts as success with nothing to show, so the EMPTY state is
        // expected rather than ERROR.
        HttpServer blank = backendAnswering("{\"code\":1,\"msg\":\"\",\"data\":null}");
        try {
            Constants.IP = "http://127.0.0.1:" + blank.getAddress().getPort() + "/";
            View home = mainTab(start(MainActivity.class), 0);
            waitForState(home, EMPTY);
        } finally {
            blank.stop(0);
        }
    }
}
