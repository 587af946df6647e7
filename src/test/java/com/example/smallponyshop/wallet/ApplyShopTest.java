/*
 * Tests the shop application screen reached from the My tab: filling the form, uploading four
 * pictures and picking a region and a map point before submitting. Reopening the screen then shows
 * the pending state, and a resubmission is checked to keep the stored region, before the server
 * approves the shop. Gallery answers are fed straight into onActivityResult with request code 188.
 * The screen's private fields are read through ReflectionHelpers to tell when an upload has stored
 * its result.
 */
package com.example.smallponyshop.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.AddressSelectActivity;
import com.example.smallponyshop.activity.ApplyShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyShopTest extends WalletSupport {

    @Test
    public void applyThenPendingThenApproved() throws IOException {
        String phone = newLoggedInUser();
        ApplyShopActivity shop = openFromMy(R.id.ll_my_tracks, ApplyShopActivity.class);
        // A user who has not applied sees no status line.
        assertEquals(View.GONE, shop.findViewById(R.id.tv_status).getVisibility());
        type(shop, R.id.shop_name_et, "小马水果店");
        type(shop, R.id.name_et, "李四");
        type(shop, R.id.mobile_et, "13912345678");
        type(shop, R.id.id_num_et, "440106199001011234");
        type(shop, R.id.business_license_et, "91440101MA5XXXXX1");
        type(shop, R.id.details_address_et, "天河路1号");
        // the next slot is opened before the first picture's upload has come back
        click(shop, R.id.iv_shop_image);
        // This result answers the shop image slot tapped just above.
        shop.onActivityResult(188, Activity.RESULT_OK, pickedImage());
        shop.findViewById(R.id.ll_zheng).performClick();
        waitForField(shop, "shopImage");
        // The shop image field filled while id_zheng is still empty, so the first upload went to
        // the slot that asked for it, not to the one opened later.
        assertEquals("", ReflectionHelpers.getField(shop, "id_zheng"));
        shop.onActivityResult(188, Activity.RESULT_OK, pickedImage());
        waitForField(shop, "id_zheng");
        upload(shop, R.id.iv_business_license_image, "businessLicenseImage");
        upload(shop, R.id.ll_fan, "id_fan");
        click(shop, R.id.tv_address);
        confirmPicker();
        // The picker's default selection gives this region text.
        assertEquals("北京市北京市东城区", text(shop, R.id.tv_address));
        // no point on the map yet
        shadowOf(shop).clickMenuItem(R.id.item_preservation);
        // Saving without a map point is refused with the dtxd string resource.
        waitForToast(shop.getString(R.string.dtxd));
        click(shop, R.id.xd_tv);
        Intent select = waitForStarted(AddressSelectActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the location permission and a last known point of 23.13, 113.32, the map screen
        // answers with that point.
        setLastKnownLocation(23.13, 113.32);
        AddressSelectActivity map = start(AddressSelectActivity.class, select);
        click(map, R.id.tv_sure);
        // Result code 102 is what the map screen returns on confirm, and returnResult hands it
        // back to the shop screen.
        assertEquals(102, shadowOf(map).getResultCode());
        returnResult(map, shop);
        assertEquals("23.13,113.32", text(shop, R.id.xd_tv));
        shadowOf(shop).clickMenuItem(R.id.item_preservation);
        waitForToast("提交成功");
        // A successful submission finishes the screen.
        assertTrue(shop.isFinishing());

        ApplyShopActivity again = openFromMy(R.id.ll_my_tracks, ApplyShopActivity.class);
        // Reopened, the screen fills the form from the server and shows the pending status.
        waitUntil("pending", () -> "正在审核中，请耐心等候...".equals(status(again)));
        assertEquals("小马水果店", text(again, R.id.shop_name_et));
        // resubmitted as loaded, without picking the region again: the store keeps its region
        JsonObject before = store();
        shadowOf(again).clickMenuItem(R.id.item_preservation);
        waitUntil("resubmitted", again::isFinishing);
        // City and district must match the values stored before the resubmission.
        assertEquals(before.get("district_id"), store().get("district_id"));
        assertEquals(before.get("city_id"), store().get("city_id"));

        server.approveStore(phone);
        ApplyShopActivity approved = openFromMy(R.id.ll_my_tracks, ApplyShopActivity.class);
        waitUntil("approved", () -> "店铺入驻申请，审核通过".equals(status(approved)));
    }

    @Test
    public void anEmptyFormIsRefusedAtTheFirstField() {
        newLoggedInUser();
        ApplyShopActivity shop = openFromMy(R.id.ll_my_tracks, ApplyShopActivity.class);
        shadowOf(shop).clickMenuItem(R.id.item_preservation);
        // Validation stops at the first field, the shop name, and the screen stays open.
        waitForToast("请输入店铺名称");
        assertFalse(shop.isFinishing());
        Dialog loading = latestDialog();
        // latestDialog may return null, and no loading dialog may be left showing after the
        // refusal.
        assertTrue(loading == null || !loading.isShowing());
    }

    /** Taps a picture slot and answers the gallery with one picture; waits until its upload is stored. */
    private static void upload(ApplyShopActivity shop, int slot, String field) throws IOException {
        click(shop, slot);
        shop.onActivityResult(188, Activity.RESULT_OK, pickedImage());
        waitForField(shop, field);
    }

    private static JsonObject store() {
        // store_id comes from shared preferences, which openFromMy waits for the profile to fill.
        return data(post("api/store/detail", "store_id", sp("store_id"))).getAsJsonObject().getAsJsonObject("store");
    }

    private static String status(Activity shop) {
        TextView status = shop.findViewById(R.id.tv_status);
        // Null while hidden, so the waits above only match a status that is actually visible.
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : null;
    }
}
