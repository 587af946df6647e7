package com.example.smallponyshop.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.AddressSelectActivity;
import com.example.smallponyshop.activity.ApplyShopActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyShopTest extends WalletSupport {

    @Test
    public void applyThenPendingThenApproved() throws IOException {
        String phone = newLoggedInUser();
        ApplyShopActivity shop = openFromMy(R.id.ll_my_tracks, ApplyShopActivity.class);
        assertEquals(View.GONE, shop.findViewById(R.id.tv_status).getVisibility());
        type(shop, R.id.shop_name_et, "小马水果店");
        type(shop, R.id.name_et, "李四");
        type(shop, R.id.mobile_et, "13912345678");
        type(shop, R.id.id_num_et, "440106199001011234");
        type(shop, R.id.business_license_et, "91440101MA5XXXXX1");
        type(shop, R.id.details_address_et, "天河路1号");
        File png = png();
        upload(shop, R.id.iv_shop_image, "shopImage", png);
        upload(shop, R.id.iv_business_license_image, "businessLicenseImage", png);
        upload(shop, R.id.ll_zheng, "id_zheng", png);
        upload(shop, R.id.ll_fan, "id_fan", png);
        click(shop, R.id.tv_address);
        submitButton().performClick();
        assertEquals("北京市北京市东城区", ((TextView) shop.findViewById(R.id.tv_address)).getText().toString());
        // no point on the map yet
        shadowOf(shop).clickMenuItem(R.id.item_preservation);
        waitForToast(shop.getString(R.string.dtxd));
        click(shop, R.id.xd_tv);
        Intent select = waitForStarted(AddressSelectActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.32);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AddressSelectActivity map = start(AddressSelectActivity.class, select);
        click(map, R.id.tv_sure);
        assertEquals(102, shadowOf(map).getResultCode());
        shadowOf(shop).receiveResult(select, 102, shadowOf(map).getResultIntent());
        assertEquals("23.13,113.32", ((TextView) shop.findViewById(R.id.xd_tv)).getText().toString());
        shadowOf(shop).clickMenuItem(R.id.item_preservation);
        waitForToast("提交成功");
        assertTrue(shop.isFinishing());

        ApplyShopActivity again = openFromMy(R.id.ll_my_tracks, ApplyShopActivity.class);
        waitUntil("pending", () -> "正在审核中，请耐心等候...".equals(status(again)));
        assertEquals("小马水果店", ((TextView) again.findViewById(R.id.shop_name_et)).getText().toString());

        server.approveStore(phone);
        ApplyShopActivity approved = openFromMy(R.id.ll_my_tracks, ApplyShopActivity.class);
        waitUntil("approved", () -> "店铺入驻申请，审核通过".equals(status(approved)));
    }

    @Test
    public void anEmptyFormIsRefusedAtTheFirstField() {
        newLoggedInUser();
        ApplyShopActivity shop = openFromMy(R.id.ll_my_tracks, ApplyShopActivity.class);
        shadowOf(shop).clickMenuItem(R.id.item_preservation);
        waitForToast("请输入店铺名称");
        assertFalse(shop.isFinishing());
    }

    @Test
    public void noKnownLocationGivesNoPoint() {
        newLoggedInUser();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddressSelectActivity map = start(AddressSelectActivity.class);
        assertEquals("定位失败", ((TextView) map.findViewById(R.id.tv_location_address)).getText().toString());
        click(map, R.id.tv_sure);
        waitForToast("暂未获取到位置");
        assertFalse(map.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
    }

    /** Taps a picture slot and answers the gallery with one picture; waits until its upload is stored. */
    private static void upload(ApplyShopActivity shop, int slot, String field, File png) {
        click(shop, slot);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        shop.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitUntil(field, () -> !TextUtils.isEmpty(ReflectionHelpers.getField(shop, field)));
    }

    private static File png() throws IOException {
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The 确定 button of the region picker that is showing. */
    private static Button submitButton() {
        Button found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(found != null);
        return found;
    }

    private static Button find(View view) {
        if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static String status(Activity shop) {
        TextView status = shop.findViewById(R.id.tv_status);
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : null;
    }
}
