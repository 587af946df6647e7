/*
 * Collects a new account's phone number, SMS code, password (entered twice), invite code and name,
 * and sends them to the server. onViewClicked routes the three clickable views. The code button
 * validates the phone and calls httpMessage. The register button passes the trimmed fields to
 * judgePhoneNum, which checks them in order and then calls httpRegister. The agreement link opens
 * WebViewActivity. The countdown timer is built in initData, starts on the code button only after
 * the server accepts the code request, and is cancelled in onDestroy.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.TimeCountUtil;
import com.example.smallponyshop.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_obtain_code)
    TextView tvObtainCode;
    @BindView(R.id.et_new_pas)
    EditText etNewPas;
    @BindView(R.id.et_confirm_pas)
    EditText etConfirmPas;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Created in initData and drives the countdown on tvObtainCode. httpMessage and onDestroy both
     * use it without a null check.
     */
    private TimeCountUtil timer = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.register));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> finish());
        // The agreement box starts unchecked each time the screen is built, so the user must tick
        // it before judgePhoneNum will send anything.
        ckAgree.setChecked(false);
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        timer = new TimeCountUtil(mContext, Constants.TOTAL_TIME, Constants.INTERVAL_TIME, tvObtainCode);
    }

    @OnClick({R.id.tv_obtain_code, R.id.tv_register, R.id.tv_registration_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain_code:
                // Empty input is checked before the format, so each case gets its own message. An
                // entry that is blank or only spaces counts as empty after trim.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtils.show(mContext, getResources().getString(R.string.please_input_phoneNum));
                    return;
                }
                if (!StringUtils.isPhoneNumberValid(etMobile.getText().toString().trim())) {
                    ToastUtils.show(mContext, getResources().getString(R.string.phoneNum_error));
                    return;
                }
                httpMessage(etMobile.getText().toString().trim());
                break;
            case R.id.tv_register:
                // Every field is trimmed, so surrounding spaces never reach the checks or the
                // request.
                judgePhoneNum(etMobile.getText().toString().trim(), etVerificationCode.getText().toString().trim(),
                        etNewPas.getText().toString().trim(), etConfirmPas.getText().toString().trim(),
                        etInviteCode.getText().toString().trim(), etName.getText().toString().trim());
                break;
            case R.id.tv_registration_agreement://服务协议和隐私政策
                // The extras tell WebViewActivity which title to show and which page type to load.
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("title", "用户服务协议和隐私政策").putExtra("type", "fwxy"));
                break;
        }
    }

    /**
     * 注册获取验证码
     *
     * @param phone
     */
    private void httpMessage(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The server field here is named phone, while registration sends the same value under
        // mobile.
        addSubscribe(create(ApiService.class).getMessage(map), new BaseObserver<Object>(RegisterActivity.this) {
            @Override
            protected void onSuccess(Object data, String msg) {
                // The countdown starts only after a successful reply, so a failed request leaves
                // the button usable for another try.
                timer.start();
                ToastUtils.showToast(mContext, "获取成功");
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Checks run from top to bottom and stop at the first failure with a toast. For example,
     * password abc with confirmation abd passes the empty checks and stops at the mismatch. The
     * invite code is not checked, so an empty one is sent as an empty string.
     */
    private void judgePhoneNum(String phone, String code, String password, String confirmPassword, String pcode, String name) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_phoneNum));
            return;
        }
        if (!StringUtils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.phoneNum_error));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.input_verification_code));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_newPassword));
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.please_confirm_password));
            return;
        }
        if (!confirmPassword.equals(password)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.password_not_equally));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_name));
            return;
        }
        if (!ckAgree.isChecked()) {
            ToastUtils.showToast(mContext, "请同意注册协议");
            return;
        }
        // The loading dialog opened here is closed in both callbacks of httpRegister.
        ProgressDialogUtils.createLoadingDialog(this);
        httpRegister(phone, code, password, pcode, name);
    }

    /**
     * 注册
     *
     * @param phone
     * @param code
     * @param password
     * @param pcode
     * @param name
     */
    private void httpRegister(String phone, String code, String password, String pcode, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("pcode", pcode);
        map.put("password", password);
        map.put("name", name);

        // On success the dialog is closed, a toast is shown and the screen finishes.
        addSubscribe(create(ApiService.class).UserRegister(map), new BaseObserver<Object>(RegisterActivity.this) {
            @Override
            protected void onSuccess(Object data, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, "注册成功");
                finish();
            }

            @Override
            protected void onFail(int code, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone.
        timer.cancel();
    }

}
