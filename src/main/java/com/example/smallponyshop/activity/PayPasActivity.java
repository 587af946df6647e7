/*
 * Sets the payment password after checking the phone by SMS code. Clicks on the code button and
 * the submit button both go to onViewClicked. The code path checks the phone number, calls
 * getMessage and starts the countdown on success. The submit path checks the phone, the code and a
 * six-character password entered twice, shows a loading dialog, and sends the code and password
 * through setPas. The countdown is created in initData and cancelled in onDestroy.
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

public class PayPasActivity extends BaseActivity {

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
    @BindView(R.id.et_pay_pas)
    EditText etPayPas;
    @BindView(R.id.et_confirm_pas)
    EditText etConfirmPas;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * The countdown stays null until initData builds it; tvObtainCode is the view it drives.
     */
    private TimeCountUtil timer = null;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Total time and tick interval come from Constants.
        timer = new TimeCountUtil(mContext, Constants.TOTAL_TIME, Constants.INTERVAL_TIME, tvObtainCode);
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉系统自带的标题
        toolbarTitle.setText("支付密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.tv_obtain_code, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain_code:
                // The empty check comes first, so a blank field gets its own message instead of
                // the format error.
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
                // The submit path checks the phone number again, even though that number is not
                // sent by setPas.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.please_input_phoneNum));
                    return;
                }
                if (!StringUtils.isPhoneNumberValid(etMobile.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.phoneNum_error));
                    return;
                }
                if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.input_verification_code));
                    return;
                }
                if (TextUtils.isEmpty(etPayPas.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.input_pay_pas));
                    return;
                }
                // Exactly six characters are needed after trimming; "12345" and "1234567" are both
                // refused, and the kind of character is not checked.
                if (etPayPas.getText().toString().trim().length() != 6) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.input_pay_pas1));
                    return;
                }
                if (TextUtils.isEmpty(etConfirmPas.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.confirm_pay_pas));
                    return;
                }
                // Both fields are trimmed before comparing, so "123456 " matches "123456".
                if (!etConfirmPas.getText().toString().trim().equals(etPayPas.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.password_not_equally));
                    return;
                }
                // The dialog is shown before the request, and both setPas callbacks close it.
                ProgressDialogUtils.createLoadingDialog(PayPasActivity.this);
                setPas(etPayPas.getText().toString().trim());
                break;
        }
    }


    /*设置支付密码*/
    private void setPas(String setPassword) {
        Map<String, String> stringMap = new HashMap<>();
        // Only the code and the new password are sent; the phone number field is not part of this
        // request.
        stringMap.put("code", etVerificationCode.getText().toString().trim());
        stringMap.put("paypwd", setPassword);
        addSubscribe(create(ApiService.class).payPas(stringMap), new BaseObserver<Object>(PayPasActivity.this) {
            @Override
            protected void onFail(int errorCode, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(Object data, String msg) {
                // On success the dialog closes, a toast shows and the screen finishes; on failure
                // it stays open so the user can retry.
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, "设置成功");
                finish();
            }
        });
    }


    /*获取验证码*/
    private void httpMessage(String phoneNum) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("phone", phoneNum);
        addSubscribe(create(ApiService.class).getMessage(stringMap), new BaseObserver<Object>(PayPasActivity.this) {
            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(Object data, String msg) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button ready to tap again.
                timer.start();
                ToastUtils.showToast(mContext, "获取成功");
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvObtainCode after the screen is gone.
        timer.cancel();
    }

}
