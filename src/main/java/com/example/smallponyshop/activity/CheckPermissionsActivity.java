/*
 * Base activity that, on each resume until the first permission answer, requests whichever of
 * Constants.needPermissions1 are not granted. The first answer with request code 0 clears
 * isNeedCheck, so it stops asking. If that answer denies anything, it posts the string "no_auth"
 * on EventBus.
 */
package com.example.smallponyshop.activity;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入页面时申请定位权限；被拒绝时发出 "no_auth"，订阅它的子类页面随之关闭。
 */
public class CheckPermissionsActivity extends BaseActivity {
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * 只在第一次显示时申请，拒绝后返回页面不再反复弹出
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            checkPermissions(Constants.needPermissions1);
        }
    }

    /**
     * When everything is granted, nothing is requested and isNeedCheck stays true, so this check
     * runs again on every resume.
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        if (!needRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[0]), PERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // Cleared on any answer, granted or not, so coming back to the page does not show the
            // dialog again.
            isNeedCheck = false;
            // One denied permission is enough to post "no_auth", and only once because of the
            // return. An empty grantResults posts nothing.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    EventBusHelper.post("no_auth");
                    return;
                }
            }
        }
    }
}
