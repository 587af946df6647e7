/*
 * Lets a user change the account password: a phone number typed on screen can be sent to request a
 * verification message, and submitting sends the old and new password to the server. Clicks from
 * the obtain-code and submit buttons meet in onViewClicked, which checks the input and hands off
 * to obtainCode or judgePassword. judgePassword opens a loading dialog that the modify request's
 * callbacks close. Network calls go through addSubscribe from the base activity, and BaseObserver
 * callbacks report success or failure by toast.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class ModifyPasActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_obtain_code)
    TextView tvObtainCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.et_old_pas)
    EditText etOldPas;
    @BindView(R.id.et_new_pas)
    EditText etNewPas;
    /**
     * Created in initView and cancelled in onDestroy, so it must exist before the activity is
     * destroyed.
     */
    private TimeCountUtil timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pas;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The countdown is tied to the obtain-code text view, with its total length and tick
        // interval taken from Constants.
        timer = new TimeCountUtil(mContext, Constants.TOTAL_TIME, Constants.INTERVAL_TIME, tvObtainCode);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because it was just installed as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("修改密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.tv_obtain_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both annotated buttons arrive here, and the clicked view's id picks the branch.
        switch (view.getId()) {
            case R.id.tv_obtain_code:
                // The phone number is checked in two steps. Empty input gets one message, and a
                // non-empty number that StringUtils rejects gets another. Only a trimmed number
                // that passes both reaches obtainCode.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_phoneNum));
                    return;
                } else {
                    if (!StringUtils.isPhoneNumberValid(etMobile.getText().toString().trim())) {
                        ToastUtils.show(mContext, getResources().getString(R.string.phoneNum_error));
                        return;
                    } else {
                        obtainCode(etMobile.getText().toString().trim());
                    }
                }
                break;
            case R.id.tv_submit:
                // All four fields are read and trimmed here; the checks on the passwords happen in
                // judgePassword.
                judgePassword(etMobile.getText().toString().trim(), etVerificationCode.getText().toString().trim(), etOldPas.getText().toString().trim(), etNewPas.getText().toString().trim());
                break;
        }
    }


    /**
     * Checks the old password before the new one, so if both are empty only the old-password
     * message shows. When both are present it opens the loading dialog first, and the request's
     * callbacks close it.
     */
    private void judgePassword(String mobile, String code, String oldPas, String newPas) {
        if (TextUtils.isEmpty(oldPas)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_oldPassword));
            return;
        } else if (TextUtils.isEmpty(newPas)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_newPassword));
            return;
        } else {
            ProgressDialogUtils.createLoadingDialog(this);
            httpModifytPas(oldPas, newPas);
        }
    }

    private void httpModifytPas(String oldPas, String newPas) {
        // The old password is sent under "oldpwd" and the new one under "password".
        Map<String, String> map = new HashMap<>();
        map.put("oldpwd", oldPas);
        map.put("password", newPas);
        addSubscribe(create(ApiService.class).modifyPas(map), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object bean, String desc) {
                // Closes the dialog opened in judgePassword, then confirms and leaves the screen.
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, "修改成功");
                finish();
            }

            @Override
            protected void onFail(int code, String desc) {
                // On failure the dialog is closed and the server's description is shown; the
                // screen stays open so the user can try again.
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, desc);
            }
        });
    }


    private void obtainCode(String mobile) {
        // Sends the number under "phone". The returned object is not read: success only shows a
        // toast, and failure shows the server's message.
        Map<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        addSubscribe(create(ApiService.class).getMessage(map), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object messageBean, String desc) {
                ToastUtils.showToast(mContext, "获取成功");
            }

            @Override
            protected void onFail(int code, String desc) {
                ToastUtils.showToast(mContext, desc);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks against this screen's view.
        timer.cancel();
    }
}
