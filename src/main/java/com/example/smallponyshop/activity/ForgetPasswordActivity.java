/*
 * Resets a password by SMS code. Both buttons first check that the phone field is non-empty and
 * valid. "Get code" then calls getMessage and starts a countdown on the code button only after the
 * server accepts. "Submit" checks the code, the new password and the confirmation, then calls
 * forgetPas with a loading dialog, closing the screen on success. Requests go through addSubscribe
 * with a BaseObserver whose onSuccess or onFail gives the outcome. The timer is created in
 * initData and cancelled in onDestroy.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 * 忘记密码：短信验证码 + 新密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Drives the code button's countdown. It is null until initData runs and is started only from
     * a successful code request.
     */
    private TimeCountUtil timer = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("忘记密码");
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must exist before any click, because httpMessage's success path starts it and onDestroy
        // cancels it.
        timer = new TimeCountUtil(mContext, Constants.TOTAL_TIME, Constants.INTERVAL_TIME, tvObtainCode);
    }

    @OnClick({R.id.tv_obtain_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both buttons run this phone check, so submit also rejects an empty or badly formed
        // number before it looks at the code.
        String phone = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_phoneNum));
            return;
        }
        if (!StringUtils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.phoneNum_error));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_obtain_code:
                httpMessage(phone);
                break;
            case R.id.tv_submit:
                String code = etVerificationCode.getText().toString().trim();
                String password = etNewPas.getText().toString().trim();
                // The code is checked first, then the password, so a form with both empty only
                // reports the missing code.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.input_verification_code));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_newPassword));
                    return;
                }
                // Compares trimmed values, so "abc " and "abc" match; the trimmed password is what
                // gets sent.
                if (!password.equals(etConfirmPas.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.password_not_equally));
                    return;
                }
                httpForget(phone, code, password);
                break;
        }
    }

    private void httpMessage(String phone) {
        Map<String, String> map = new HashMap<>();
        // The code request sends the number under the key "phone".
        map.put("phone", phone);
        addSubscribe(create(ApiService.class).getMessage(map), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object data, String msg) {
                // The countdown starts only on success, so after a failed request no countdown
                // runs and only the server message is shown.
                timer.start();
                ToastUtils.showToast(mContext, "获取成功");
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    private void httpForget(String phone, String code, String password) {
        Map<String, String> map = new HashMap<>();
        // The reset request sends the number under the key "mobile", along with code and password.
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", password);
        // The loading dialog opens before the request, and both outcomes below close it.
        ProgressDialogUtils.createLoadingDialog(this);
        addSubscribe(create(ApiService.class).forgetPas(map), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object data, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, "修改成功");
                // Closes the screen without returning any result to the caller.
                finish();
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that may still be running when the screen closes.
        timer.cancel();
    }
}
