/*
 * Shows the app's confirm and update dialogs. showSettingDialog picks its button text, confirm
 * action and back-key handling from an integer tag. The confirm actions include clearing the
 * stored uid and token and restarting at the login screen. showNoticeDialog offers a download link
 * and finishes the calling activity if declined.
 */
package com.example.smallponyshop.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.manager.AppManager;

/**
 * Shows the centred confirm dialog used for logout, opening settings, forced logout and binding.
 * Holds the app-update prompt.
 */
public class DialogUtils {

    /**
     * This returns the shared DialogUtils instance.
     */
    public static DialogUtils getInstance() {
        return DialogUtilsHolder.sInstance;
    }


    private static class DialogUtilsHolder {
        private static final DialogUtils sInstance = new DialogUtils();
    }

    public void httpLogout(final Activity activity){

    }

    /**
     * Tag 1 logs out, 2 opens this app's system settings page, 3 forces a logout and 4 asks the
     * user to bind. Tags 3 and 4 hide the cancel button and its divider, so the only way out is
     * the confirm button or the back key.
     */
    public static void showSettingDialog(final Activity activity, final int tag, String txt) {
        //1 退出登录　    2 去设置   3 强制退出的   4 去绑定
        final View layout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_logout, null);
        TextView title = layout.findViewById(R.id.title);
        TextView content = layout.findViewById(R.id.content);
        TextView cancel = layout.findViewById(R.id.cancel);
        TextView sure = layout.findViewById(R.id.sure);
        TextView tv_line = layout.findViewById(R.id.tv_line);
        content.setText(txt);
        if (tag == 3 || tag == 4) {
            cancel.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }
        if (tag == 4) {
            sure.setText("去绑定");
        }
        if (tag == 2) {
            sure.setText(activity.getString(R.string.go_setting));
        }

        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags 1 and 3 both clear the saved uid and token, start LoginActivity, finish
                // every tracked activity and set the app flag to 4. Only tag 1 also posts the
                // "logout" event. Tag 4 only dismisses here.
                if (tag == 1) {
                    EventBusHelper.post("logout");
                    SPUtils.put(activity, "uid", "");
                    SPUtils.put(activity, "token", "");
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    AppManager.getAppManager().finishAllActivity();
                    MyApplication.setRelgoin(4);
                } else if (tag == 2) {
                    SettingUtil.showInstalledAppDetails(activity, activity.getPackageName());
                } else if (tag == 3) {
                    SPUtils.put(activity, "uid", "");
                    SPUtils.put(activity, "token", "");
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    AppManager.getAppManager().finishAllActivity();
                    MyApplication.setRelgoin(4);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(layout);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is 70% of the screen width, for example 756 pixels on a 1080-pixel-wide
        // screen.
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7); //设置宽度占的百分比
        window.setAttributes(params);
        // Taps outside do not close it, so the user must choose a button or press back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // For tag 3, back opens the home screen and keeps the dialog, so a forced logout
                // cannot be skipped. For tag 4, back finishes the activity. Other tags return
                // false, so back gets the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (tag == 3) {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        activity.startActivity(home);
                        return true;
                    }else if(tag == 4 ){
                        activity.finish();
                        return true;

                    }
                    return false;
                }
                return false;

            }
        });

    }


    public static void showNoticeDialog(final Activity activity, final String url) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_updata_layout, null);
        TextView title = layout.findViewById(R.id.title);
        TextView content = layout.findViewById(R.id.content);
        TextView cancel = layout.findViewById(R.id.cancel);
        TextView sure = layout.findViewById(R.id.sure);
        cancel.setText("以后再说");
        // Not cancelable, so back and outside taps leave it open until a button is pressed.
        AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setView(layout).show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining the update also finishes the calling activity.
                dialog.dismiss();
                activity.finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Hands the URL to whatever app handles ACTION_VIEW for it, usually a browser,
                // after closing the dialog.
                Uri download = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, download);

                activity.startActivity(intent);

            }
        });
    }


}
