package com.example.smallponyshop.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.smallponyshop.R;

public class ProgressDialogUtils {
    /**
     * One dialog is shared app-wide. Every create call replaces it, and cancel dismisses and
     * releases it.
     */
    public static Dialog loadingDialog;

    public static void createLoadingDialog(Activity context, boolean isCancel) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_loading_dialog, null);// 得到加载view
        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        // While one is showing, this returns and the view inflated above is discarded.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // An activity hosted inside a parent uses that parent as the dialog's owner.
        if (context.getParent() != null) {
            loadingDialog = new Dialog(context.getParent(), R.style.loading_dialog);
        } else {
            loadingDialog = new Dialog(context, R.style.loading_dialog);
        }
        // The screen that asked for it releases it at its destroy.
        loadingDialog.setOwnerActivity(context);
        loadingDialog.setCancelable(isCancel);    //是否启用退出按钮
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingDialog.setContentView(layout);
        // A finishing activity gets no dialog shown, but loadingDialog still points at the new
        // one.
        if (!context.isFinishing()) {
            loadingDialog.show();
        }
    }

    public static void createLoadingDialog(Activity context) {
        createLoadingDialog(context, true);
    }

    /**
     * Dismisses the dialog and drops the reference, so it keeps no activity alive.
     */
    public static void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog = null;
    }

}
