package com.example.smallponyshop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.activity.GoodsDetailsActivity;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.view.paspay.PayPassDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kennyc.view.MultiStateView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the app's tests: one shop server replacement on 127.0.0.1 for the whole run, the app
 * pointed at it, and waits that idle the main looper until the screen or the server shows a result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestSupport {
    protected static ShopServer server;
    /** The server's demo accounts (password and pay password 123456; balances 1000.00 and 500.00). */
    protected static final String DEMO = "13800138000", DEMO2 = "13800138001";
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private static int users;

    @Before
    public void pointAtServer() {
        if (server == null) {
            server = new ShopServer(0);
            server.start();
        }
        Constants.IP = server.baseUrl();
        Constants.IP1 = Constants.IP + "web/index/article?title=";
        Constants.IP2 = Constants.IP + "uploads/";
        // as in a fresh process: earlier tests in this JVM may have left the re-login flag set
        MyApplication.setRelgoin(0);
    }

    /** Runs what a test left queued, such as ButterKnife's re-enabling of clicks after the last one. */
    @After
    public void drainMainLooper() {
        idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper for a second, so that requests still on their way land before the next step. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the app starts an activity of this class, skipping others, and returns its intent. */
    protected static Intent waitForStarted(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " to start", () -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A phone number no other test uses. */
    protected static synchronized String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++users) % 100000000);
    }

    /** Registers a user through the server's own endpoints (sms, register) and returns the phone. */
    protected static String registerUser(String password) {
        String phone = newPhone();
        post("api/sms", "phone", phone);
        JsonObject reply = post("api/register", "mobile", phone, "code", server.lastSmsCode(phone),
                "password", password, "pcode", "", "name", "测试用户");
        if (reply.get("code").getAsInt() != 1) {
            fail("register failed: " + reply);
        }
        return phone;
    }

    /** Logs in through the login screen, as a user does, and waits for the main screen. */
    protected static void login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phoneNum, phone);
        type(login, R.id.et_pas, password);
        login.findViewById(R.id.login_tv).performClick();
        waitForStarted(MainActivity.class);
    }

    protected static String newLoggedInUser() {
        String phone = registerUser("123456");
        login(phone, "123456");
        return phone;
    }

    protected static String sp(String key) {
        return String.valueOf(SPUtils.get(app(), key, ""));
    }

    /** A form POST straight to the server, for setting up state that a test does not drive. */
    protected static JsonObject post(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String token = sp("token");
            if (!token.isEmpty()) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's profile as the server returns it. */
    protected static JsonObject me() {
        return data(post("api/me")).getAsJsonObject();
    }

    /** The data of a server reply, failing unless the server answered success. */
    protected static JsonElement data(JsonObject reply) {
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply.get("data");
    }

    /** Adds an address in Guangzhou, Haizhu for the logged-in user straight on the server; returns its id. */
    protected static String addAddress(String name, boolean isDefault) {
        return addAddress(name, "440000", "440100", "440106", isDefault);
    }

    /** Adds an address in this region for the logged-in user straight on the server; returns its id. */
    protected static String addAddress(String name, String provinceId, String cityId, String districtId, boolean isDefault) {
        JsonObject reply = post("api/address/add", "name", name, "mobile", "13912345678", "detail", "江南大道1号",
                "province_id", provinceId, "city_id", cityId, "district_id", districtId, "lat", "23.1", "lng", "113.3",
                "is_default", isDefault ? "1" : "0");
        int newest = 0;
        for (JsonElement address : data(reply).getAsJsonArray()) {
            newest = Math.max(newest, address.getAsJsonObject().get("id").getAsInt());
        }
        return String.valueOf(newest);
    }

    /** Runs what the main looper holds now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as a user makes it: one click, then the main looper runs what it posted (ButterKnife drops a second
     * tap until it has). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The first TextView (a Button too) under root that shows this text, or null. */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Gives a list a tall phone-sized layout pass, as its scroll parent would, so that it binds all its rows. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The view of row i of the list, after a layout pass. */
    protected static View row(RecyclerView list, int i) {
        return laidOut(list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** What a pull-up past the end does: calls the load-more listener that the screen set on its refresh layout. */
    protected static void loadMore(View root) {
        SmartRefreshLayout layout = root.findViewById(R.id.refreshLayout);
        OnLoadMoreListener listener = ReflectionHelpers.getField(layout, "mLoadMoreListener");
        listener.onLoadMore(layout);
    }

    /** The text of the refresh layout's footer line (the screen's ClassicsFooter or the layout's own). */
    protected static String footer(View root) {
        ViewGroup layout = root.findViewById(R.id.refreshLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClassicsFooter) {
                return ((ClassicsFooter) layout.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    protected static MultiStateView.ViewState state(View root) {
        return ((MultiStateView) root.findViewById(R.id.stateView)).getViewState();
    }

    protected static void waitForState(View root, MultiStateView.ViewState state) {
        waitUntil("state " + state, () -> state(root) == state);
    }

    /** The view of a main screen tab (0 home, 1 categories, 2 cart, 3 my), or null before it is shown. */
    protected static View mainTab(MainActivity main, int index) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + index);
        return f == null ? null : f.getView();
    }

    /** The main screen with the My tab showing. */
    protected static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_my).performClick();
        waitUntil("My tab", () -> mainTab(main, 3) != null);
        return main;
    }

    /** Goods details as the lists open it, waited until the goods are shown. */
    protected static GoodsDetailsActivity openGoodsDetails(String goodsId) {
        GoodsDetailsActivity a = start(GoodsDetailsActivity.class, new Intent(app(), GoodsDetailsActivity.class)
                .putExtra("goods_id", goodsId).putExtra("goods_image", "goods/" + goodsId + ".png"));
        waitUntil("goods details", () -> a.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Waits until the app starts an activity of this class and starts it with the extras it carries. */
    protected static <T extends Activity> T startNext(Class<T> cls) {
        return start(cls, waitForStarted(cls));
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text in R.id.content of the latest dialog if it is showing, else null. */
    protected static String latestDialogContent() {
        Dialog d = latestDialog();
        TextView content = d == null || !d.isShowing() ? null : d.findViewById(R.id.content);
        return content == null ? null : content.getText().toString();
    }

    /** Taps 确定 on the showing picker, keeping its selection. */
    protected static void confirmPicker() {
        click(viewWithText(latestDialog().getWindow().getDecorView(), "确定"));
    }

    /** On an order screen: waits until its delivery times have loaded (they may land after the order and the
     * address), then picks the first one. */
    protected static void pickFirstDelivery(Activity orderScreen) {
        waitForField(orderScreen, "options1Items");
        click(orderScreen, R.id.ll_ps_type);
        confirmPicker();
    }

    /** Waits for the pay password dialog to show and returns it. */
    protected static Dialog payPassDialog() {
        waitUntil("pay password dialog", () -> latestDialog() instanceof PayPassDialog && latestDialog().isShowing());
        return latestDialog();
    }

    /** Taps the keypad key of each digit in the pay password dialog. */
    protected static void typePayPassword(Dialog dialog, String password) {
        ViewGroup keypad = dialog.findViewById(R.id.pay_pass_keypad);
        for (char c : password.toCharArray()) {
            click(viewWithText(keypad, String.valueOf(c)));
        }
    }

    /** Waits until a screen's field is filled by a response that shows nothing on its own. */
    protected static void waitForField(Object screen, String name) {
        waitUntil(name, () -> {
            Object v = ReflectionHelpers.getField(screen, name);
            return v != null && !"".equals(v) && !(v instanceof Collection && ((Collection<?>) v).isEmpty());
        });
    }

    /** What the gallery hands back for one picked picture: a small PNG in a temp file. */
    protected static Intent pickedImage() throws IOException {
        File png = File.createTempFile("picked", ".png");
        png.deleteOnExit();
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** The place the GPS knows last. */
    protected static void setLastKnownLocation(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }
}
