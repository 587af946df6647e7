package com.example.smallponyshop.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.smallponyshop.R;

/**
 * Holds the app-update prompt.
 */
public class DialogUtils1 {

    /**
     * This returns the shared DialogUtils instance, not a DialogUtils1.
     */
    public static DialogUtils getInstance() {
        return DialogUtils1.DialogUtilsHolder.sInstance;
    }


    private static class DialogUtilsHolder {
        private static final DialogUtils sInstance = new DialogUtils();
    }


    /**
     * "Later" dismisses the dialog and finishes the activity. Confirm opens url with ACTION_VIEW
     * and keeps the activity running.
     */
    public static void showNoticeDialog(final Activity mInstance, final String url) {
        View layout = LayoutInflater.from(mInstance).inflate(R.layout.dialog_updata_layout, null);
        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        TextView sure = (TextView) layout.findViewById(R.id.sure);
        cancel.setText("以后再说");
        // Not cancelable, so Back and outside taps do nothing and only the two buttons close it.
        AlertDialog dialog = new AlertDialog.Builder(mInstance).setCancelable(false).setView(layout).show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mInstance.finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Uri download = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, download);

                mInstance.startActivity(intent);

            }
        });
    }


}
