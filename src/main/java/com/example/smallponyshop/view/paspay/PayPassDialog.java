/*
 * Shows a bottom-anchored, full-width dialog holding a PayPassView as soon as it is constructed.
 * Callers reach the keypad through getPayViewPass and may set dialogClick afterwards, because the
 * cancel listener reads the field only when a cancel happens.
 */
package com.example.smallponyshop.view.paspay;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.example.smallponyshop.R;
import com.example.smallponyshop.interfaces.DialogClick;

/**
 * 底部支付密码框，创建即显示；用户取消(返回键、点外面)时回调DialogClick
 */
public class PayPassDialog extends Dialog {
    private final PayPassView payPassView;
    private DialogClick dialogClick;

    public PayPassDialog(Activity activity) {
        super(activity, R.style.transparentFrameWindowStyle);
        payPassView = new PayPassView(activity);
        setContentView(payPassView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fires on cancel, for example the back key, and not on a plain dismiss().
        setOnCancelListener(dialog -> {
            if (dialogClick != null) {
                dialogClick.onClick();
            }
        });
        show();
    }

    public void setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
