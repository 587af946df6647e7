/*
 * Shows view_exit_room_dialog with the given theme and message. The confirm and deny views are
 * public fields, so the caller attaches the click listeners, and nothing here dismisses the
 * dialog.
 */
package com.example.smallponyshop.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.smallponyshop.R;

/**
 * 确认对话框：显示提示语，确定/取消按钮的点击由调用方设置
 */
public class ExitRoomDialog extends Dialog {
    public View mConfirmBT;
    public View mDenyBT;

    public ExitRoomDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        setContentView(R.layout.view_exit_room_dialog);
        ((TextView) findViewById(R.id.exit_dialog_message)).setText(message);
        mConfirmBT = findViewById(R.id.exit_dialog_confirm);
        mDenyBT = findViewById(R.id.exit_dialog_deny);
    }
}
