/*
 * Sign-in screen for phone number and password. If a non-empty token is already stored, initView
 * goes straight to MainActivity and closes this screen. Otherwise the login button checks the
 * input in order: empty phone, phone format, then empty password, and shows the first message that
 * fails. Next it shows a loading dialog and posts mobile and password. On success the user's
 * fields are saved through SPUtils, a "login" event is posted and MainActivity opens; on failure
 * the dialog closes and the server message is shown.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.LoginBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.utils.EventBusHelper;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;
    @BindView(R.id.et_pas)
    EditText etPas;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pas)
    TextView tvForgetPas;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        // A stored non-empty token is taken as a signed-in session, and the screen closes without
        // showing the form.
        String token = (String) SPUtils.get(mContext, "token", "");
        if (!TextUtils.isEmpty(token)) {
            goToActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.tv_register, R.id.login_tv, R.id.tv_forget_pas})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                goToActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_pas:
                goToActivity(ForgetPasswordActivity.class);
                break;
            case R.id.login_tv:
                // Both inputs are trimmed, so input made only of spaces counts as empty.
                judgePhoneNum(etPhoneNum.getText().toString().trim(), etPas.getText().toString().trim());
                break;
        }
    }

    private void judgePhoneNum(String phoneNum, String password) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(mContext, getResources().getString(R.string.please_input_phoneNum));
            return;
        }
        if (!StringUtils.isPhoneNumberValid(phoneNum)) {
            ToastUtils.show(mContext, getResources().getString(R.string.phoneNum_error));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, getResources().getString(R.string.please_input_password));
            return;
        }
        // The loading dialog opens only after all checks pass, and each server callback closes it.
        ProgressDialogUtils.createLoadingDialog(this);
        httpLogin(phoneNum, password);

    }

    private void httpLogin(String phoneNum, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("password", password);
        addSubscribe(create(ApiService.class).login(map), new BaseObserver<LoginBean>(this) {
            @Override
            protected void onSuccess(LoginBean bean, String message) {
                ProgressDialogUtils.cancelLoadingDialog();

                // uid is stored as a string, the form JoinPTActivity compares against member and
                // creator ids.
                SPUtils.put(mContext, "uid", "" + bean.getUser().getId());
                SPUtils.put(mContext, "token", bean.getToken());
                SPUtils.put(mContext, "headUrl", bean.getUser().getAvatar());

                // A null name is saved as an empty string, so readers of "nickName" get text, not
                // null.
                if (bean.getUser().getName()==null) {
                    SPUtils.put(mContext, "nickName", "");
                }else {SPUtils.put(mContext, "nickName", bean.getUser().getName());}
                EventBusHelper.post("login");

                SPUtils.put(mContext, "mobile", bean.getUser().getMobile());

                SPUtils.put(mContext,"level",bean.getUser().getLevel());
                SPUtils.put(mContext,"money",bean.getUser().getUser_money());

                // After login MainActivity opens and this screen finishes, so Back does not return
                // to the form.
                goToActivity(MainActivity.class);
                finish();

            }

            @Override
            protected void onFail(int result, String message) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

}
