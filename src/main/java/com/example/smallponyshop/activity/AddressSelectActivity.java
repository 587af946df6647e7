/*
 * Lets the user pick a position from the device's location. With permission, it takes the last
 * cached fix from GPS, or from the network provider if GPS has none, and shows the coordinates at
 * once. It then asks RegeocodeTask for an address, and the listener shows that address when it
 * arrives. lat, lng and address are shared by locate, the listener and the confirm click.
 * Confirming returns result code 102 with all three as strings; with no fix yet, it shows a toast
 * instead.
 */
package com.example.smallponyshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.map.OnLocationGetListener;
import com.example.smallponyshop.map.PositionEntity;
import com.example.smallponyshop.map.RegeocodeTask;
import com.example.smallponyshop.utils.ToastUtils;

/**
 * 地图选点：取设备最近一次定位的经纬度，逆地理编码成地址；确定后以结果码 102 返回 "lat"、"lng"、"address"。
 */
public class AddressSelectActivity extends BaseActivity {
    /**
     * This is a result code, not a request code. Callers must compare resultCode with 102, since
     * it is not RESULT_OK.
     */
    private static final int RESULT_SELECT = 102;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private RegeocodeTask regeocodeTask;
    /**
     * lat and lng hold String.valueOf of the doubles and stay null until locate finds a fix; the
     * confirm button checks that.
     */
    private String lat, lng, address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_select;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("地图选点");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        regeocodeTask = new RegeocodeTask(this);
        // onLocationGet is left empty. Only the reverse-geocode result is used, and it overwrites
        // the "lat,lng" placeholder text and address.
        regeocodeTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity positionEntity) {
            }

            @Override
            public void onRegecodeGet(PositionEntity positionEntity) {
                address = positionEntity.getAddress();
                tvLocationAddress.setText(address);
            }
        });
        if (hasLocationPermission()) {
            locate();
        } else {
            // Uses request code 1. The answer is handled in onRequestPermissionsResult, which
            // checks the permissions again instead of reading grantResults.
            ActivityCompat.requestPermissions(this, Constants.needPermissions1, 1);
        }
    }

    /**
     * Returns true as soon as any one entry of needPermissions1 is granted. For example, with two
     * entries where only the second is granted, it still returns true.
     */
    private boolean hasLocationPermission() {
        for (String permission : Constants.needPermissions1) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasLocationPermission()) {
            locate();
        } else {
            ToastUtils.showToast(mContext, "未获得定位权限");
        }
    }

    /**
     * 先 GPS 后网络定位；在地址解析出来之前先以经纬度作为地址显示。
     */
    private void locate() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Reads only cached fixes and never asks for a fresh one. A SecurityException (permission
        // missing) or IllegalArgumentException (no such provider) counts as "no fix", and the next
        // provider is tried.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                location = null;
            }
            if (location != null) break;
        }
        // Neither provider had a cached location, so lat and lng stay null and confirming will
        // only show a toast.
        if (location == null) {
            tvLocationAddress.setText("定位失败");
            return;
        }
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());
        // A placeholder such as "31.23,121.47" that stays until the reverse geocode answers.
        address = lat + "," + lng;
        tvLocationAddress.setText(address);
        regeocodeTask.search(location.getLatitude(), location.getLongitude());
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        // address is not checked because it is set whenever lat is set.
        if (lat == null || lng == null) {
            ToastUtils.showToast(mContext, "暂未获取到位置");
            return;
        }
        // address may still be the coordinate placeholder if confirm is tapped before the reverse
        // geocode returns.
        setResult(RESULT_SELECT, new Intent().putExtra("lat", lat).putExtra("lng", lng).putExtra("address", address));
        finish();
    }
}
