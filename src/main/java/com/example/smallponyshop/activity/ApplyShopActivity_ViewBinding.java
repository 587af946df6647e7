/*
 * Finds the ApplyShopActivity screen's views by id, checks each one's type and stores it in the
 * activity's matching field. Six of those views also get a debounced click listener, and all six
 * send the click to the same target.onViewClicked(v). Each of those six is also kept in a private
 * field so that unbind can later remove its listener. unbind clears every field it set and
 * detaches the six listeners. It can run only once per binding, because a second call finds target
 * already null and throws.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

public class ApplyShopActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ApplyShopActivity target;

    /**
     * Keeps the clickable view as a plain View so unbind can remove its listener; the next five
     * view fields serve the same purpose for the other clickable views.
     */
    private View view7f0900c8;

    private View view7f09004e;

    private View view7f0900a2;

    private View view7f090156;

    private View view7f090067;

    private View view7f090249;

    public ApplyShopActivity_ViewBinding(ApplyShopActivity target) {
        // Uses the window's decor view as the root for every lookup, so the layout must already be
        // on the window or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong class throws at once, and the
     * quoted text names the field in that error.
     */
    public ApplyShopActivity_ViewBinding(final ApplyShopActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shopNameEt'", EditText.class);
        // Finding and casting are two steps here because the same view is needed both as the typed
        // ImageView field and as the View that receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImage' and method 'onViewClicked'");
        target.ivShopImage = Utils.castView(view, R.id.iv_shop_image, "field 'ivShopImage'", ImageView.class);
        view7f0900c8 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a fast double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views call this same method, so onViewClicked has to tell them
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
        target.idNumEt = Utils.findRequiredViewAsType(source, R.id.id_num_et, "field 'idNumEt'", EditText.class);
        target.businessLicenseEt = Utils.findRequiredViewAsType(source, R.id.business_license_et, "field 'businessLicenseEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_business_license_image, "field 'ivBusinessLicenseImage' and method 'onViewClicked'");
        target.ivBusinessLicenseImage = Utils.castView(view, R.id.iv_business_license_image, "field 'ivBusinessLicenseImage'", ImageView.class);
        view7f09004e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.detailsAddressEt = Utils.findRequiredViewAsType(source, R.id.details_address_et, "field 'detailsAddressEt'", EditText.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.ivZheng = Utils.findRequiredViewAsType(source, R.id.iv_zheng, "field 'ivZheng'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_zheng, "field 'llZheng' and method 'onViewClicked'");
        target.llZheng = Utils.castView(view, R.id.ll_zheng, "field 'llZheng'", LinearLayout.class);
        view7f090156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFan = Utils.findRequiredViewAsType(source, R.id.iv_fan, "field 'ivFan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_fan, "field 'llFan' and method 'onViewClicked'");
        target.llFan = Utils.castView(view, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llShenfen = Utils.findRequiredViewAsType(source, R.id.ll_shenfen, "field 'llShenfen'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xd_tv, "field 'xdTv' and method 'onViewClicked'");
        target.xdTv = Utils.castView(view, R.id.xd_tv, "field 'xdTv'", TextView.class);
        view7f090249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the activity's fields are
        // reset.
        ApplyShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the activity keeps none of this layout's views after
        // unbind.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.shopNameEt = null;
        target.ivShopImage = null;
        target.nameEt = null;
        target.mobileEt = null;
        target.idNumEt = null;
        target.businessLicenseEt = null;
        target.ivBusinessLicenseImage = null;
        target.tvAddress = null;
        target.detailsAddressEt = null;
        target.llBg = null;
        target.tvText = null;
        target.ivZheng = null;
        target.llZheng = null;
        target.ivFan = null;
        target.llFan = null;
        target.llShenfen = null;
        target.tvStatus = null;
        target.xdTv = null;

        // All six stored views are non-null here, because the constructor throws before finishing
        // if any of them is missing.
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        view7f09004e.setOnClickListener(null);
        view7f09004e = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
        view7f090156.setOnClickListener(null);
        view7f090156 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f090249.setOnClickListener(null);
        view7f090249 = null;
    }
}
