package com.example.smallponyshop.account;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.activity.SettingActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Steps the account tests share: the My tab, the settings screen, dialogs and plain page fetches. */
abstract class AccountTestSupport extends ShopTestSupport {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The logged-in main screen with the My tab showing. */
    static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_my).performClick();
        waitUntil("My tab", () -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab3").getView() != null);
        return main;
    }

    /** A new logged-in user opens settings from the My tab. */
    static SettingActivity openSettings() {
        newLoggedInUser();
        myTab().findViewById(R.id.ll_setting).performClick();
        return start(SettingActivity.class, waitForStarted(SettingActivity.class));
    }

    /** The latest shown dialog's text in R.id.content, or null. */
    static String dialogContent() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView content = d == null || !d.isShowing() ? null : d.findViewById(R.id.content);
        return content == null ? null : content.getText().toString();
    }

    static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
