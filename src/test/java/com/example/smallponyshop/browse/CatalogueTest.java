/*
 * Covers finding goods: search, the category tab and the paged goods list, all against the test
 * server's catalogue. Two tests point the static Constants.IP elsewhere, at a local server from
 * backendAnswering or at a closed port, and set it back to server.baseUrl() before the request
 * they check. The paging test lowers the static Constants.PageSize to 1 so two goods span two
 * pages. restorePageSize runs after each test and sets it back to 10.
 */
package com.example.smallponyshop.browse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.GoodsListActivity;
import com.example.smallponyshop.activity.SearchActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.kennyc.view.MultiStateView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import static com.kennyc.view.MultiStateView.ViewState.CONTENT;
import static com.kennyc.view.MultiStateView.ViewState.EMPTY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CatalogueTest extends BrowseSupport {

    @After
    public void restorePageSize() {
        // Constants.PageSize is static and the paging test sets it to 1; putting it back to 10
        // keeps later tests on ten-item pages.
        Constants.PageSize = 10;
    }

    @Test
    public void searchFindsGoodsByWord() {
        MainActivity main = mainOfNewUser().get();
        mainTab(main, 0).findViewById(R.id.ll_search).performClick();
        SearchActivity search = startNext(SearchActivity.class);
        View root = search.getWindow().getDecorView();
        type(search, R.id.et_search, "苹果");
        search.findViewById(R.id.tv_search).performClick();
        waitForState(root, CONTENT);
        // Exactly one row matches the word, and clicking it opens details with goods_id 1.
        assertEquals(1, rows(root.findViewById(R.id.rl_goods)));
        View found = row(search.findViewById(R.id.rl_goods), 0);
        assertEquals("红富士苹果", text(found, R.id.tv_name));
        found.performClick();
        assertEquals("1", waitForStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void searchAsksForAWordAndShowsEmptyWithoutMatch() {
        SearchActivity search = start(SearchActivity.class);
        View root = search.getWindow().getDecorView();
        // Searching with an empty field is refused by toast.
        search.findViewById(R.id.tv_search).performClick();
        waitForToast("请输入搜索内容");
        type(search, R.id.et_search, "榴莲");
        search.findViewById(R.id.tv_search).performClick();
        waitForState(root, EMPTY);
        assertEquals(0, rows(root.findViewById(R.id.rl_goods)));
    }

    @Test
    public void categoryTabOpensGoodsListWithSortAndPaging() throws Exception {
        MainActivity main = mainOfNewUser().get();
        click(main, R.id.tv_classify);
        View classify = mainTab(main, 1);
        RecyclerView left = classify.findViewById(R.id.rv_left), right = classify.findViewById(R.id.rv_right);
        // Four categories arrive from the server; the first is selected at start and fills the
        // right-hand list.
        waitUntil("categories", () -> rows(left) == 4);
        assertTrue(category(left, 0).isSelect());
        assertEquals("新鲜水果", text(row(right, 0), R.id.tv_title));
        // Clicking the second category moves the select flag to it and replaces the right-hand
        // list.
        row(left, 1).performClick();
        assertTrue(category(left, 1).isSelect() && !category(left, 0).isSelect());
        assertEquals("坚果炒货", text(row(right, 0), R.id.tv_title));
        row(left, 0).performClick();
        row(right, 0).performClick();
        Intent intent = waitForStarted(GoodsListActivity.class);
        // The right-hand subcategory passes its id as goods_id, 11 for the first one.
        assertEquals("11", intent.getStringExtra("goods_id"));

        // With one item per page, two goods take two pages, and the third load returns nothing and
        // shows the end-of-list footer.
        Constants.PageSize = 1;
        GoodsListActivity list = start(GoodsListActivity.class, intent);
        View root = list.getWindow().getDecorView();
        RecyclerView goods = list.findViewById(R.id.rl_goods);
        waitUntil("first page", () -> rows(goods) == 1);
        assertEquals("红富士苹果", text(row(goods, 0), R.id.tv_name));
        loadMore(root);
        waitUntil("second page", () -> rows(goods) == 2);
        assertEquals("海南香蕉", text(row(goods, 1), R.id.tv_name));
        loadMore(root);
        waitUntil("end of list", () -> "没有更多数据了".equals(footer(root)));
        assertEquals(2, rows(goods));

        list.findViewById(R.id.radio_three).performClick(); // cheapest first, from the first page again
        waitUntil("sorted by price", () -> rows(goods) == 1
                && text(row(goods, 0), R.id.tv_name).equals("海南香蕉"));
        assertEquals("上拉加载更多", footer(root)); // the new sort pages again
        row(goods, 0).performClick();
        assertEquals("2", waitForStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));

        loadMore(root);
        waitUntil("second page by price", () -> rows(goods) == 2);
        loadMore(root); // the empty end of this sort is still on its way when the sort changes
        // Switching back must win over the late empty page: one row of the first sort, the content
        // state, and the load-more footer rather than the end text.
        list.findViewById(R.id.radio_one).performClick();
        waitUntil("first sort again", () -> text(row(goods, 0), R.id.tv_name).equals("红富士苹果"));
        settle();
        assertEquals(CONTENT, state(root));
        assertEquals("上拉加载更多", footer(root));
        assertEquals(1, rows(goods));
    }

    @Test
    public void emptyCategoryListShowsEmptyAndRetryLoadsIt() throws Exception {
        newLoggedInUser();
        // A local server answering every request with an empty data list, so the category tab has
        // nothing to show.
        HttpServer blank = backendAnswering("{\"code\":1,\"msg\":\"\",\"data\":[]}");
        try {
            // The server was created on port 0, so its real port is read back before building the
            // base URL.
            Constants.IP = "http://127.0.0.1:" + blank.getAddress().getPort() + "/";
            MainActivity main = start(MainActivity.class);
            click(main, R.id.tv_classify);
            View classify = mainTab(main, 1);
            waitForState(classify, EMPTY);
            settle();
            // The real backend is restored before the retry, so the retry's request returns the
            // four categories.
            Constants.IP = server.baseUrl();
            ((MultiStateView) classify.findViewById(R.id.stateView)).getView(EMPTY).performClick();
            // Clicking the empty view retries the load; content state with four rows shows the
            // retry worked.
            waitUntil("categories", () -> state(classify) == CONTENT && rows(classify.findViewById(R.id.rv_left)) == 4);
        } finally {
            // Stops the local server even when an assertion fails.
            blank.stop(0);
        }
    }

    @Test
    public void categoryWithoutGoodsShowsEmpty() {
        // A category id the server has no goods for ends in the empty state.
        GoodsListActivity list = start(GoodsListActivity.class,
                new Intent(app(), GoodsListActivity.class).putExtra("goods_id", "99").putExtra("name", "无"));
        waitForState(list.getWindow().getDecorView(), EMPTY);
    }
}
