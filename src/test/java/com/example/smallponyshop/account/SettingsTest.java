/*
 * Drives the settings screen and the screens it opens, checking each change against the backend
 * rather than only the UI. Password changes are verified by logging in through post with the new
 * and old passwords, the pay password through the has_paypwd flag of me(), and logout through the
 * cleared preferences. Most tests start from the inherited openSettings. The logout test instead
 * logs in the demo account and reaches settings through the My tab, so that tab's view can be
 * inspected after logout. The countdown test builds PayPasActivity with its own controller so it
 * can destroy the screen mid-countdown.
 */
package com.example.smallponyshop.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.KefuActivity;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.activity.ModifyPasActivity;
import com.example.smallponyshop.activity.PayPasActivity;
import com.example.smallponyshop.activity.SettingActivity;
import com.example.smallponyshop.httpconfig.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened from the My tab: passwords, customer service, version check, logout. */
public class SettingsTest extends AccountTestSupport {

    @Test
    public void changePassword() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.ll_modify_pas).performClick();
        ModifyPasActivity modify = startNext(ModifyPasActivity.class);
        // The old password typed here is 123456, the one the user logs in with.
        type(modify, R.id.et_old_pas, "123456");
        type(modify, R.id.et_new_pas, "654321");
        modify.findViewById(R.id.tv_submit).performClick();
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        // The new 654321 logs in (code 1) while the old 123456 is refused (code 2), so the change
        // took effect on the server.
        assertEquals(1, post("api/login", "mobile", sp("mobile"), "password", "654321").get("code").getAsInt());
        assertEquals(2, post("api/login", "mobile", sp("mobile"), "password", "123456").get("code").getAsInt());
    }

    @Test
    public void changePasswordWithWrongOldOneIsRefused() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.ll_modify_pas).performClick();
        ModifyPasActivity modify = startNext(ModifyPasActivity.class);
        type(modify, R.id.et_old_pas, "000000");
        type(modify, R.id.et_new_pas, "654321");
        modify.findViewById(R.id.tv_submit).performClick();
        waitForToast("原密码错误");
        assertFalse(modify.isFinishing());
        // The original 123456 still logs in, so the refused change altered nothing.
        assertEquals(1, post("api/login", "mobile", sp("mobile"), "password", "123456").get("code").getAsInt());
    }

    @Test
    public void setPayPassword() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.ll_pay_pas).performClick();
        PayPasActivity pay = startNext(PayPasActivity.class);
        type(pay, R.id.et_mobile, sp("mobile"));
        pay.findViewById(R.id.tv_obtain_code).performClick();
        waitForToast("获取成功");
        // The code is read from the server only after the success toast, then typed as a user
        // would.
        type(pay, R.id.et_verification_code, server.lastSmsCode(sp("mobile")));
        type(pay, R.id.et_pay_pas, "246810");
        type(pay, R.id.et_confirm_pas, "246810");
        pay.findViewById(R.id.tv_register).performClick();
        waitForToast("设置成功");
        assertTrue(pay.isFinishing());
        // has_paypwd of 1 in the profile confirms the server stored a pay password.
        assertEquals(1, me().get("has_paypwd").getAsInt());
    }

    @Test
    public void leavingPayPasswordStopsTheCodeCountdown() {
        newLoggedInUser();
        // Built through a controller rather than start so the test can pause, stop and destroy the
        // activity itself.
        ActivityController<PayPasActivity> controller = Robolectric.buildActivity(PayPasActivity.class).setup();
        PayPasActivity pay = controller.get();
        type(pay, R.id.et_mobile, sp("mobile"));
        pay.findViewById(R.id.tv_obtain_code).performClick();
        waitForToast("获取成功");
        // Captures the button's countdown text right after the code request.
        String counting = text(pay, R.id.tv_obtain_code);
        controller.pause().stop().destroy();
        // Runs 61 seconds of main-looper time after the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The unchanged text shows no countdown tick touched the button after destruction.
        assertEquals(counting, text(pay, R.id.tv_obtain_code));
    }

    @Test
    public void customerServiceShowsServerContacts() {
        openSettings().findViewById(R.id.ll_kefu).performClick();
        KefuActivity kefu = startNext(KefuActivity.class);
        // Waits on tv_Wx because the contacts arrive from the server after the screen opens; the
        // other two fields are checked once it has filled.
        waitUntil("contacts", () -> text(kefu, R.id.tv_Wx).equals("xiaoma_shop"));
        assertEquals("800800800", text(kefu, R.id.tv_qq));
        assertEquals("400-800-8000", text(kefu, R.id.tv_mobile));
    }

    @Test
    public void versionCheckOffersNewerApk() {
        // Sets the installed versionName to 0.9.0 through the shadow package manager, so the
        // screen shows v0.9.0 and the server's check has a newer release to offer.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9.0";
        SettingActivity setting = openSettings();
        assertEquals("v0.9.0", text(setting, R.id.tv_version));
        setting.findViewById(R.id.ll_version).performClick();
        // The update dialog is recognised by having a sure button and showing, since latestDialog
        // may still be some other dialog while the check runs.
        waitUntil("update dialog", () -> latestDialog() != null
                && latestDialog().findViewById(R.id.sure) != null
                && latestDialog().isShowing());
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog and opens an ACTION_VIEW intent for the apk under
        // Constants.IP2.
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Constants.IP2 + "apk/smallponyshop.apk", view.getDataString());
    }

    @Test
    public void versionCheckWhenUpToDate() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.ll_version).performClick();
        // With the real installed version the check answers up to date by toast and keeps settings
        // open.
        waitForToast("已是最新版本");
        assertFalse(setting.isFinishing());
    }

    @Test
    public void logoutShowsLoggedOutMyTab() {
        login(DEMO, "123456");
        MainActivity main = myTab();
        View my = mainTab(main, 3);
        // The profile has loaded once the login prompt is hidden.
        waitUntil("profile", () -> my.findViewById(R.id.tv_login).getVisibility() == View.GONE);
        // settle lets remaining work finish before the shown balance is compared with the server's
        // user_money.
        settle();
        assertEquals(me().get("user_money").getAsString(), text(my, R.id.tv_my_balance));
        my.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = startNext(SettingActivity.class);
        setting.findViewById(R.id.tv_logout).performClick();
        // Logout asks for confirmation first; only the dialog's sure button logs out.
        assertEquals("确定退出登录吗？", latestDialogContent());
        latestDialog().findViewById(R.id.sure).performClick();
        waitForStarted(LoginActivity.class);
        // Token and uid are cleared once the login screen has started.
        assertEquals("", sp("token"));
        assertEquals("", sp("uid"));
        // The My tab view still in memory is reset to its logged-out look, with a balance of 0.00.
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.nickName_tv).getVisibility());
        assertEquals("0.00", text(my, R.id.tv_my_balance));
        // Concatenating money, mobile and store_id gives an empty string only if each of the three
        // is empty.
        assertEquals("", sp("money") + sp("mobile") + sp("store_id"));
        // Both main and settings are finishing, leaving the login screen on its own.
        assertTrue(main.isFinishing() && setting.isFinishing());
    }
}
