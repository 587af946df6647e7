/*
 * Builds a centered dialog that lists group-buy entries through a shared singleton and reports a
 * tapped entry to a listener held in a static field. displayDialog copies the data into the
 * singleton's list, adds a divider, sizes the window and wires the close button. It returns the
 * dialog unshown, so the caller must call show().
 */
package com.example.smallponyshop.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.PtListAdapter;
import com.example.smallponyshop.bean.PTlistBean;
import com.example.smallponyshop.interfaces.PTOnClickListeners;
import com.example.smallponyshop.view.RecyclerSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PTListDialogUtils {
    /**
     * One list is shared by the singleton and handed to each adapter. Every displayDialog call
     * with data clears and refills it, which also changes what an earlier dialog's adapter points
     * at.
     */
    private List<PTlistBean> mList = new ArrayList<>();

    public static PTListDialogUtils getInstance() {
        return PTListDialogUtils.PTListDialogUtilsHolder.sInstance;
    }


    private static class PTListDialogUtilsHolder {
        private static final PTListDialogUtils sInstance = new PTListDialogUtils();
    }

    public static PTOnClickListeners onClickListeners;// 声明接口变量

    public static void setOnClickListeners(PTOnClickListeners onClickListeners) {
        PTListDialogUtils.onClickListeners = onClickListeners;
    }


    public Dialog displayDialog(Activity context, List<PTlistBean> data) {
        final Dialog dialog = new Dialog(context, R.style.ShareDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pt_list, null);
        RecyclerView mPTrv = view.findViewById(R.id.rl_pt);
        TextView title_tv = view.findViewById(R.id.title_tv);
        RelativeLayout iv_close = view.findViewById(R.id.iv_close);
        // With null or empty data the list is left unchanged and no adapter is set, so the dialog
        // opens empty.
        if (data != null && data.size() > 0) {
            mList.clear();
            mList.addAll(data);
            // The divider is a vertical 1dp gap drawn in gray4. It is added to the newly inflated
            // RecyclerView, so each dialog gets exactly one.
            RecyclerSpacingItemDecoration recyclerSpacingItemDecoration = new RecyclerSpacingItemDecoration(context, RecyclerView.VERTICAL, DensityUtils.dp2px(context, 1), 0, 0, context.getResources().getColor(R.color.gray4));
            mPTrv.addItemDecoration(recyclerSpacingItemDecoration);
            mPTrv.setLayoutManager(new LinearLayoutManager(context));
            PtListAdapter adapter = new PtListAdapter(R.layout.layout_pt_list_more, mList);
            mPTrv.setAdapter(adapter);
            adapter.setOnItemChildClickListener((baseQuickAdapter, childView, position) -> {
                // Sends the entry id as a string with an empty second argument, then closes the
                // dialog. The listener must be set beforehand, since it is called without a null
                // check.
                onClickListeners.onPTClick(adapter.getItem(position).getId() + "", "");
                dialog.dismiss();
            });

        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 70% of the width and 40% of the height, for example 1080x1920 pixels gives a 756x768
        // window.
        params.width = (int) (dm.widthPixels * 0.7);
        params.height = (int) (dm.heightPixels * 0.4);
        window.setAttributes(params);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

}
