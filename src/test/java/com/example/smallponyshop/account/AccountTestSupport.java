package com.example.smallponyshop.account;

import com.example.smallponyshop.R;
import com.example.smallponyshop.ShopTestSupport;
import com.example.smallponyshop.activity.SettingActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Steps the account tests share: the settings screen and plain page fetches. */
abstract class AccountTestSupport extends ShopTestSupport {

    /** A new logged-in user opens settings from the My tab. */
    static SettingActivity openSettings() {
        newLoggedInUser();
        myTab().findViewById(R.id.ll_setting).performClick();
        return startNext(SettingActivity.class);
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
