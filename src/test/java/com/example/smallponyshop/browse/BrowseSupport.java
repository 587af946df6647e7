package com.example.smallponyshop.browse;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.bean.CalssifyBean;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Helpers of the browse tests: categories, the main screen of a new user, a backend that answers one envelope. */
abstract class BrowseSupport extends ShopTestSupport {

    static CalssifyBean category(RecyclerView left, int i) {
        return (CalssifyBean) ((BaseQuickAdapter<?, ?>) left.getAdapter()).getItem(i);
    }

    /** A new user logged in through the login screen, on the main screen (kept for pause/resume). */
    static ActivityController<MainActivity> mainOfNewUser() {
        newLoggedInUser();
        return Robolectric.buildActivity(MainActivity.class).setup();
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
