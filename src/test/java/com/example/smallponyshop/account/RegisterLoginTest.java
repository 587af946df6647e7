/*
 * Drives the account screens under Robolectric by clicking and typing into real activities, then
 * waits for the resulting toast or started activity. Outcomes are checked against the test backend
 * through post and server.lastSmsCode, or against stored preferences through sp, not only on
 * screen. openRegister and fillRegister give the register tests one shared path: reach the
 * register screen through the login screen's link, then submit a complete form with the agreement
 * box ticked. An SMS code is read from the server only after the obtain-code toast has appeared.
 */
package com.example.smallponyshop.account;

import android.app.Dialog;
import android.widget.CheckBox;
import android.webkit.WebView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.ForgetPasswordActivity;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.activity.RegisterActivity;
import com.example.smallponyshop.activity.WebViewActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.ProgressDialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code, the agreement page, log in and forgot password, with the refusals they rest on. */
public class RegisterLoginTest extends AccountTestSupport {

    /**
     * Reaches registration the way a user does, through the login screen's register link, and
     * returns the activity that click started.
     */
    private static RegisterActivity openRegister() {
        start(LoginActivity.class).findViewById(R.id.tv_register).performClick();
        return startNext(RegisterActivity.class);
    }

    /**
     * Fills all four passed values plus a fixed nickname, ticks the agreement box and submits, so
     * each call's form differs only in phone, code and passwords.
     */
    private static void fillRegister(RegisterActivity register, String phone, String code, String pas, String confirm) {
        type(register, R.id.et_mobile, phone);
        type(register, R.id.et_verification_code, code);
        type(register, R.id.et_new_pas, pas);
        type(register, R.id.et_confirm_pas, confirm);
        type(register, R.id.et_name, "小马");
        ((CheckBox) register.findViewById(R.id.ck_agree)).setChecked(true);
        register.findViewById(R.id.tv_register).performClick();
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        RegisterActivity register = openRegister();
        String phone = newPhone();
        type(register, R.id.et_mobile, phone);
        register.findViewById(R.id.tv_obtain_code).performClick();
        // Waiting for this toast before reading lastSmsCode means the code request has reached the
        // server; the refusal test shows the lookup is null for a number that never asked.
        waitForToast("获取成功");
        fillRegister(register, phone, server.lastSmsCode(phone), "123456", "123456");
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // The login API answering code 1 with the new password shows the account exists on the
        // server, not only that the register screen closed.
        assertEquals(1, post("api/login", "mobile", phone, "password", "123456").get("code").getAsInt());
    }

    @Test
    public void agreementOpensServerPage() {
        openRegister().findViewById(R.id.tv_registration_agreement).performClick();
        WebViewActivity web = startNext(WebViewActivity.class);
        assertEquals("用户服务协议和隐私政策", text(web, R.id.toolbar_title));
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals(Constants.IP1 + "fwxy", url);
        assertTrue(fetch(url).contains("注册即表示您同意"));
    }

    @Test
    public void registerRefusesEmptyPhoneBadPhoneAndUnequalPasswords() {
        RegisterActivity register = openRegister();
        register.findViewById(R.id.tv_obtain_code).performClick();
        waitForToast("请输入手机号");
        // Seven digits, so the refusal expected is the phone format; the code passed here is
        // arbitrary.
        fillRegister(register, "1380013", "123456", "123456", "123456");
        waitForToast("手机号格式不正确");
        String phone = newPhone();
        // A valid fresh phone whose confirm password differs, leaving the unequal-password check
        // as the one to trip.
        fillRegister(register, phone, "123456", "123456", "654321");
        waitForToast("两次输入的密码不一致");
        assertFalse(register.isFinishing());
        // No code was ever issued for this phone, and logging in with it answers 2, so none of the
        // refused submissions created an account.
        assertNull(server.lastSmsCode(phone));
        assertEquals(2, post("api/login", "mobile", phone, "password", "123456").get("code").getAsInt());
    }

    @Test
    public void registerWithWrongCodeKeepsForm() {
        RegisterActivity register = openRegister();
        String phone = newPhone();
        type(register, R.id.et_mobile, phone);
        register.findViewById(R.id.tv_obtain_code).performClick();
        waitForToast("获取成功");
        // Chooses a code that must differ from the issued one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        String wrong = server.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        fillRegister(register, phone, wrong, "123456", "123456");
        waitForToast("验证码错误或已过期");
        assertFalse(register.isFinishing());
        // The phone is still in its field, so a wrong code leaves the form ready for another try.
        assertEquals(phone, text(register, R.id.et_mobile));
    }

    @Test
    public void logInStoresTokenAndOpensMain() {
        String phone = registerUser("123456");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phoneNum, phone);
        type(login, R.id.et_pas, "123456");
        login.findViewById(R.id.login_tv).performClick();
        waitForStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        // A non-empty token and the phone are stored, and the profile from me(), fetched after
        // login, reports the same phone.
        assertFalse(sp("token").isEmpty());
        assertEquals(phone, sp("mobile"));
        assertEquals(phone, me().get("mobile").getAsString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        String phone = registerUser("123456");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phoneNum, phone);
        type(login, R.id.et_pas, "1234567");
        login.findViewById(R.id.login_tv).performClick();
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        // The token preference is empty and no activity was started, so a wrong password leaves
        // the user on the login screen.
        assertEquals("", sp("token"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordThenLogInWithNewOne() {
        String phone = registerUser("123456");
        start(LoginActivity.class).findViewById(R.id.tv_forget_pas).performClick();
        ForgetPasswordActivity forget = startNext(ForgetPasswordActivity.class);
        type(forget, R.id.et_mobile, phone);
        forget.findViewById(R.id.tv_obtain_code).performClick();
        waitForToast("获取成功");
        type(forget, R.id.et_verification_code, server.lastSmsCode(phone));
        type(forget, R.id.et_new_pas, "abc789");
        type(forget, R.id.et_confirm_pas, "abc789");
        forget.findViewById(R.id.tv_submit).performClick();
        waitForToast("修改成功");
        assertTrue(forget.isFinishing());
        // Logging in with the new password afterwards proves the server changed it.
        login(phone, "abc789");
        assertFalse(sp("token").isEmpty());
    }

    @Test
    public void loginScreenClosedWhileLoggingInLetsTheNextOneShowItsLoadingDialog() {
        ProgressDialogUtils.cancelLoadingDialog(); // as in a fresh process
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        type(first.get(), R.id.et_phoneNum, DEMO);
        type(first.get(), R.id.et_pas, "123456");
        first.get().findViewById(R.id.login_tv).performClick();
        // Keeps the first login's loading dialog to compare with the one the second screen shows.
        Dialog firstLoading = latestDialog();
        // Destroys the first screen while its login may still be running; the shared static
        // loadingDialog must be null afterwards.
        first.pause().stop().destroy();
        assertNull(ProgressDialogUtils.loadingDialog);
        LoginActivity second = start(LoginActivity.class);
        type(second, R.id.et_phoneNum, DEMO);
        type(second, R.id.et_pas, "123456");
        second.findViewById(R.id.login_tv).performClick();
        // The second click must show a different dialog from the first one, and that dialog must
        // be showing.
        assertNotSame(firstLoading, latestDialog());
        assertTrue(latestDialog().isShowing());
        // The second login then completes and opens the main screen.
        waitForStarted(MainActivity.class);
    }
}
