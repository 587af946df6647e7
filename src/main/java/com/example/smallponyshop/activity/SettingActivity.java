/*
 * Settings screen that shows the installed version and sends each row tap to its own action. Three
 * rows open other activities, one opens the agreement page in WebViewActivity, one checks for
 * updates, and the logout row opens a confirmation dialog. The update check asks the server for
 * the Android version and compares its banbenhao with the installed versionName through
 * compareVersion. It offers the APK path in a dialog only when the server's number is higher.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.VersionBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.DialogUtils;
import com.example.smallponyshop.utils.ToastUtils;

/**
 * 设置：修改密码、支付密码、客服、协议、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Empty until initView reads it; compareVersion treats an empty name as 0 in every part.
     */
    private String versionName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("设置");
        toolbar.setNavigationOnClickListener(v -> finish());
        // Both a missing package and a null versionName leave versionName empty, so the label then
        // shows just "v".
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionName = name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        tvVersion.setText("v" + versionName);
    }

    @OnClick({R.id.ll_modify_pas, R.id.ll_pay_pas, R.id.ll_kefu, R.id.ll_agreement, R.id.ll_version, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_modify_pas:
                goToActivity(ModifyPasActivity.class);
                break;
            case R.id.ll_pay_pas:
                goToActivity(PayPasActivity.class);
                break;
            case R.id.ll_kefu:
                goToActivity(KefuActivity.class);
                break;
            case R.id.ll_agreement:
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("title", "用户服务协议和隐私政策").putExtra("type", "fwxy"));
                break;
            case R.id.ll_version:
                httpVersion();
                break;
            case R.id.tv_logout:
                // Only a confirmation dialog is shown here; nothing is cleared in this class.
                DialogUtils.showSettingDialog(this, 1, "确定退出登录吗？");
                break;
        }
    }

    private void httpVersion() {
        addSubscribe(create(ApiService.class).version("android"), new BaseObserver<VersionBean>(this) {
            @Override
            protected void onSuccess(VersionBean bean, String message) {
                // A null response, or a server version that is not newer, reports that the app is
                // current; for example "1.2.0" against "1.2.0" compares to 0.
                if (bean == null || compareVersion(bean.getBanbenhao(), versionName) <= 0) {
                    ToastUtils.showToast(mContext, "已是最新版本");
                    return;
                }
                String url = bean.getApk_path() == null ? "" : bean.getApk_path();
                // A path that already starts with http is used as it is; anything else, including
                // an empty path, is prefixed with Constants.IP2.
                DialogUtils.showNoticeDialog(SettingActivity.this, url.startsWith("http") ? url : Constants.IP2 + url);
            }

            @Override
            protected void onFail(int code, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 按点分的数字逐段比较，如 "1.2.0" 大于 "1.1.9"；非数字段按 0 计
     */
    static int compareVersion(String a, String b) {
        // Null becomes the empty string, and splitting it yields a single empty part that counts
        // as 0.
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        // Runs to the longer length and counts missing parts as 0, so "1.2" equals "1.2.0". The
        // first differing part decides: "1.10" against "1.9" compares 10 with 9, so the result is
        // positive.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Non-digit characters are stripped first, so "2b" reads as 2. A part with no digits
            // becomes empty and parseInt throws, and so does a number too large for int; both
            // cases give 0.
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("[^0-9]", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
