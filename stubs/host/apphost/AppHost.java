package apphost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.httpconfig.Constants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android device: Robolectric runs the manifest's launcher activity on the JVM,
 * pointed at the shop server by -Dshop.ip (default http://127.0.0.1:8080/), optionally logs in with
 * -Dshop.login=phone:password through the login screen, follows the screens it starts and prints
 * each screen that comes up with the texts it shows, the one on top last. Run it with
 * mvn -B -q test -Dtest=AppHost -Dtest.quiet=false -Dshop.ip=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private Activity shown;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppHost.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        String ip = System.getProperty("shop.ip", "http://127.0.0.1:8080/");
        Constants.IP = ip;
        Constants.IP1 = ip + "web/index/article?title=";
        Constants.IP2 = ip + "uploads/";
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = follow(Robolectric.buildActivity(activityClass(launch), launch).setup());
        String login = System.getProperty("shop.login", "");
        if (!login.isEmpty() && top.findViewById(R.id.login_tv) != null) {
            String[] parts = login.split(":", 2);
            ((EditText) top.findViewById(R.id.et_phoneNum)).setText(parts[0]);
            ((EditText) top.findViewById(R.id.et_pas)).setText(parts.length > 1 ? parts[1] : "");
            top.findViewById(R.id.login_tv).performClick();
            follow(null);
        }
    }

    /** Waits for requests and started screens, and returns the screen that is up at the end. */
    private Activity follow(ActivityController<? extends Activity> controller) {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = controller == null ? null : controller.get();
        long end = System.currentTimeMillis() + Long.getLong("shop.wait", 4000L);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show(top);
                top = Robolectric.buildActivity(activityClass(next), next).setup().get();
                end = System.currentTimeMillis() + Long.getLong("shop.wait", 4000L);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        show(top);
        return top;
    }

    /** Prints the screen and the texts it shows, once per screen. */
    private void show(Activity screen) {
        if (screen == null || screen == shown) {
            return;
        }
        shown = screen;
        System.out.println((screen.isFinishing() ? "Screen (left): " : "Screen: ") + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
