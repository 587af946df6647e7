package com.example.smallponyshop.browse;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.bean.CalssifyBean;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Helpers of the browse tests: lists, states, the main screen of a new user, goods details. */
abstract class BrowseSupport extends ShopTestSupport {

    /** Lays the list out whole (as its scroll parent would) and returns the view of row i. */
    static View row(RecyclerView list, int i) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    static MultiStateView.ViewState state(View root) {
        return ((MultiStateView) root.findViewById(R.id.stateView)).getViewState();
    }

    static void waitForState(View root, MultiStateView.ViewState state) {
        waitUntil("state " + state, () -> state(root) == state);
    }

    /** What a pull-up past the end does: the screen's own load-more listener. */
    static void loadMore(View root) throws Exception {
        SmartRefreshLayout layout = root.findViewById(R.id.refreshLayout);
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    /** The text of the refresh layout's footer line (its own, or the screen's ClassicsFooter). */
    static String footer(View root) {
        ViewGroup layout = root.findViewById(R.id.refreshLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClassicsFooter) {
                return ((ClassicsFooter) layout.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    static CalssifyBean category(RecyclerView left, int i) {
        return (CalssifyBean) ((BaseQuickAdapter<?, ?>) left.getAdapter()).getItem(i);
    }

    /** A new user logged in through the login screen, on the main screen (kept for pause/resume). */
    static ActivityController<MainActivity> mainOfNewUser() {
        newLoggedInUser();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static View tab(MainActivity main, int index) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + index);
        return f == null ? null : f.getView();
    }

    static void addAddress(String name, String province, String city, String district, boolean isDefault) {
        post("api/address/add", "name", name, "mobile", newPhone(), "detail", "1号", "province_id", province,
                "city_id", city, "district_id", district, "is_default", isDefault ? "1" : "0");
    }

    /** Goods details as the lists open it, waited until the goods are shown. */
    static GoodsDetailsActivity details(String goodsId) {
        GoodsDetailsActivity a = start(GoodsDetailsActivity.class, new Intent(app(), GoodsDetailsActivity.class)
                .putExtra("goods_id", goodsId).putExtra("goods_image", "goods/" + goodsId + ".png"));
        waitUntil("goods details", () -> a.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE);
        return a;
    }

    /** A backend that answers every request with one envelope, but the banner speed setting with 3. */
    static HttpServer backendAnswering(String envelope) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] body = (ex.getRequestURI().getPath().endsWith("getConfigByName")
                    ? "{\"code\":1,\"msg\":\"\",\"data\":\"3\"}" : envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return http;
    }
}
