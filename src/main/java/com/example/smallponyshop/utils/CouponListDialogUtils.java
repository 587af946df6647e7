/*
 * Builds a bottom-anchored dialog that lists coupons through a shared singleton and reports taps
 * to a listener held in a static field. displayDialog inflates the layout, fills the list, sizes
 * the window and wires the close button. It returns the dialog unshown, so the caller must call
 * show(). setOnClickListeners must run before any item child is tapped.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.CouponListYesAdapter;
import com.example.smallponyshop.bean.CouponListBean;
import com.example.smallponyshop.interfaces.ReceiveOnClickListeners;

import java.util.List;

public class CouponListDialogUtils {
    public static CouponListDialogUtils getInstance() {
        return CouponListDialogUtilsHolder.sInstance;
    }


    private static class CouponListDialogUtilsHolder {
        private static final CouponListDialogUtils sInstance = new CouponListDialogUtils();
    }

    /**
     * Static, so whichever caller set it last receives taps from every dialog this class creates.
     */
    public static ReceiveOnClickListeners onClickListeners;// 声明接口变量

    public void setOnClickListeners(ReceiveOnClickListeners onClickListeners) {
        this.onClickListeners = onClickListeners;
    }


    public Dialog displayDialog(Activity context, List<CouponListBean> data) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_list, null);
        RecyclerView mCouponrv = view.findViewById(R.id.rl_coupon);
        RelativeLayout iv_close = view.findViewById(R.id.iv_close);
        // With null or empty data no adapter is set, and the dialog shows only its frame and close
        // button.
        if (data != null && data.size() > 0) {
            mCouponrv.setLayoutManager(new LinearLayoutManager(context));
            CouponListYesAdapter adapter = new CouponListYesAdapter(R.layout.rl_item_my_coupon, data);
            mCouponrv.setAdapter(adapter);
            adapter.setOnItemChildClickListener((baseQuickAdapter, childView, position) -> {
                // Passes the tapped coupon's id as a string and an empty second argument, and
                // leaves the dialog open. The listener is called without a null check, so it must
                // already be set.
                onClickListeners.onClickListener(adapter.getItem(position).getId() + "", "");
            });

        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Full screen width and 40% of screen height, for example 1080x2340 pixels gives a
        // 1080x936 window.
        params.width = dm.widthPixels * 1;
        params.height = (int) (dm.heightPixels * 0.4);
        window.setAttributes(params);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

}
