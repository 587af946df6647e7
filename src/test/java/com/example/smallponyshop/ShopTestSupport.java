package com.example.smallponyshop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the app's tests: one shop server replacement on 127.0.0.1 for the whole run, the app
 * pointed at it, and waits that idle the main looper until the screen or the server shows a result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestSupport {
    protected static ShopServer server;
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
