/*
 * Runs three Robolectric scenarios against the local shop server. One edits a new user's name and
 * avatar, then checks the stored profile and the served file. One seeds an expired token and
 * visits tabs, then checks that a single re-login dialog appears and that confirming it clears the
 * session and returns to login. One fakes losing and regaining the mobile network and checks that
 * a notice view is added to a screen's content and then removed.
 */
package com.example.smallponyshop.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.KefuActivity;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.activity.PersonDataActivity;
import com.example.smallponyshop.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile from the My tab, the forced re-login on a bad token, and the no-network notice. */
public class ProfileTest extends AccountTestSupport {
    @Test
    public void editProfileNameAndAvatar() throws Exception {
        String phone = newLoggedInUser();
        View my = mainTab(myTab(), 3);
        TextView nick = my.findViewById(R.id.nickName_tv);
        waitUntil("profile", () -> nick.getText().toString().equals("测试用户"));
        my.findViewById(R.id.iv_head).performClick();
        PersonDataActivity person = startNext(PersonDataActivity.class);
        assertEquals("测试用户", text(person, R.id.et_name));
        assertEquals(phone, text(person, R.id.et_mobile));

        type(person, R.id.et_name, "小马哥");
        person.findViewById(R.id.ll_head_image).performClick();
        // Stands in for the gallery: request code 188 with pickedImage's intent makes the screen
        // upload the picture. The server path lands in the private url field, which shows nothing
        // on screen, so the test reads it by reflection.
        person.onActivityResult(188, Activity.RESULT_OK, pickedImage());
        Field url = PersonDataActivity.class.getDeclaredField("url");
        url.setAccessible(true);
        waitUntil("avatar upload", () -> field(url, person).startsWith("upload/"));

        // Saving through the menu item, then comparing with me() and fetching uploads/ plus the
        // path, checks both the stored profile and that the file is served.
        shadowOf(person).clickMenuItem(R.id.item_preservation);
        waitForToast("保存成功");
        JsonObject me = me();
        assertEquals("小马哥", me.get("name").getAsString());
        assertEquals(field(url, person), me.get("avatar").getAsString());
        assertFalse(fetch(server.baseUrl() + "uploads/" + field(url, person)).isEmpty());
    }

    /**
     * String.valueOf turns a null field into "null", so the startsWith wait keeps polling instead
     * of throwing.
     */
    private static String field(Field f, Object o) {
        try {
            return String.valueOf(f.get(o));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void badTokenShowsReloginOnceAndConfirmReturnsToLogin() {
        // A stored uid and token make the login screen forward straight to MainActivity, whose
        // requests then carry this token.
        SPUtils.put(app(), "uid", "1");
        SPUtils.put(app(), "token", "expired");
        start(LoginActivity.class);
        MainActivity main = startNext(MainActivity.class);
        click(main, R.id.tv_shop_cart);
        main.findViewById(R.id.tv_my).performClick();
        waitUntil("relogin dialog", () -> "登录已失效，请重新登录".equals(latestDialogContent()));
        // Letting late replies land means a second re-login dialog, if one were raised, is counted
        // below.
        settle();
        int shown = 0;
        // Dialogs that have an R.id.content view are the message dialogs, and exactly one of them
        // must have been shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown += d.findViewById(R.id.content) != null ? 1 : 0;
        }
        assertEquals(1, shown);
        Dialog dialog = latestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        dialog.findViewById(R.id.sure).performClick();
        waitForStarted(LoginActivity.class);
        assertEquals("", sp("token"));
        assertEquals("", sp("uid"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void losingNetworkShowsNoNetworkNotice() {
        KefuActivity screen = start(KefuActivity.class);
        ViewGroup content = screen.findViewById(android.R.id.content);
        int views = content.getChildCount();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current mobile info is kept so it can be restored afterwards.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Marks mobile as disconnected with no active network, then broadcasts the change as the
        // system would.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The notice is expected as the newest child of the content view.
        waitUntil("notice", () -> content.getChildCount() == views + 1);
        TextView notice = (TextView) content.getChildAt(views);
        assertEquals("网络不可用，请检查网络设置", notice.getText().toString());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("notice gone", () -> content.getChildCount() == views);
    }
}
