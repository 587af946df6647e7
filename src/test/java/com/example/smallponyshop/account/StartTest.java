/*
 * Checks the app's entry path: the launcher intent targets LoginActivity, which stays open without
 * a stored token and forwards to MainActivity when one is stored. The main screen is then checked
 * tab by tab through visibleTab, which fails if more than one fragment in fl_container is
 * unhidden.
 */
package com.example.smallponyshop.account;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.fragment.ClassifyFragment;
import com.example.smallponyshop.fragment.HomeFragment;
import com.example.smallponyshop.fragment.MyFragment;
import com.example.smallponyshop.fragment.ShopCartFragment;
import com.example.smallponyshop.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShopTestSupport {

    @Test
    public void launcherShowsLoginWithoutToken() {
        // Takes the real launch intent from the package manager, so the test follows whatever
        // activity the manifest declares as launcher.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, launch);
        assertFalse(login.isFinishing());
        assertNotNull(login.findViewById(R.id.login_tv));
        // No started activity means the login screen stays first when there is no token.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void storedTokenGoesStraightToMainWithFourTabs() {
        // A made-up token value is enough here for login to forward to main without asking the
        // server.
        SPUtils.put(app(), "token", "stored");
        LoginActivity login = start(LoginActivity.class);
        assertTrue(login.isFinishing());
        Intent main = waitForStarted(MainActivity.class);
        MainActivity activity = start(MainActivity.class, main);
        // tabs[i] and shown[i] pair each tab button with the fragment class that clicking it must
        // reveal.
        int[] tabs = {R.id.tv_home, R.id.tv_classify, R.id.tv_shop_cart, R.id.tv_my};
        Class<?>[] shown = {HomeFragment.class, ClassifyFragment.class, ShopCartFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            assertEquals(shown[i], visibleTab(activity).getClass());
        }
    }

    /**
     * Scans the fragment manager for fragments placed in fl_container and not hidden, failing if
     * it finds a second one and returning null if there are none.
     */
    private static Fragment visibleTab(MainActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_container && !f.isHidden()) {
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        return visible;
    }
}
