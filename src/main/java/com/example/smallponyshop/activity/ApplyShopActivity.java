/*
 * Runs the shop application form: a user fills in shop, owner, licence and address details,
 * uploads four images and submits them as one request. When the saved store_id is not "0", the
 * form is first filled from the existing store, and its raw image paths, region ids and
 * coordinates are kept for resubmission. Each picked image is decoded, Base64 encoded and
 * uploaded, and the server path is stored in the slot chosen by tag. The region comes from a
 * three-level picker and the coordinates from AddressSelectActivity. The submit menu item checks
 * every field in a fixed order before posting.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.AreaBean;
import com.example.smallponyshop.bean.CityBean;
import com.example.smallponyshop.bean.ProvinceBean;
import com.example.smallponyshop.bean.ShopBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.CitySelectUtils;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.PictureSelectorUtils;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.SoftInputUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyShopActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.shop_name_et)
    EditText shopNameEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.id_num_et)
    EditText idNumEt;
    @BindView(R.id.ll_zheng)
    LinearLayout llZheng;
    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.business_license_et)
    EditText businessLicenseEt;
    @BindView(R.id.iv_business_license_image)
    ImageView ivBusinessLicenseImage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.details_address_et)
    EditText detailsAddressEt;
    @BindView(R.id.xd_tv)
    TextView xdTv;
    @BindView(R.id.iv_zheng)
    ImageView ivZheng;
    @BindView(R.id.iv_fan)
    ImageView ivFan;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_shenfen)
    LinearLayout llShenfen;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Picks which image slot the next finished upload fills: 1 shop photo, 2 business licence, 3
     * ID card front, 4 ID card back. Each upload keeps the value it had when it started.
     */
    private int tag;
    /**
     * Receives the picker's result on each image pick and is replaced each time, so it holds only
     * the latest selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CitySelectUtils citySelectUtils;

    /**
     * Region state sent on submit: set by the loaded store or by the picker. cityID and areaID
     * stay null until one of them runs.
     */
    private String provinceID = "";
    private String cityID;
    private String areaID;
    private String address_id = "";
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();


    /**
     * These four hold server-relative image paths without the Constants.IP2 prefix, and an empty
     * value fails submit validation.
     */
    private String shopImage = "";
    private String businessLicenseImage = "";
    private String id_zheng = "";
    private String id_fan = "";
    /**
     * lng and lat stay null until a store is loaded or AddressSelectActivity returns, and submit
     * refuses to proceed while either is empty.
     */
    private String lng;
    private String lat;
    /**
     * Only the city-level name, not the full text shown in tvAddress; submit uses it to decide
     * whether a region was chosen.
     */
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private String type;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // A stored store_id of "0" skips loading, so the form starts blank; any other value
        // fetches that store's details.
        if (!SPUtils.get(mContext, "store_id", "").equals("0")) {
            httpShop();
        }
    }

    private void httpShop() {
        Map<String, String> map = new HashMap<>();
        // The same preference value that was checked in initData identifies the store to fetch.
        map.put("store_id", (String) SPUtils.get(mContext, "store_id", ""));
        addSubscribe(create(ApiService.class).shopDetails(map), new BaseObserver<ShopBean>(this) {
            @Override
            protected void onFail(int code, String message) {
                ToastUtils.showToast(mContext, message);
            }

            @Override
            protected void onSuccess(ShopBean bean, String message) {
                if (bean != null) {
                    shopNameEt.setText(bean.getStore().getName());
                    // Images are shown with the IP2 prefix, while the lines below store the raw
                    // paths, so resubmitting without new uploads sends the same paths back.
                    GlideUtils.load(mContext, Constants.IP2 + bean.getStore().getLogo(), ivShopImage, new RequestOptions());
                    nameEt.setText(bean.getStore().getRealname());
                    mobileEt.setText(bean.getStore().getMobile());
                    idNumEt.setText(bean.getStore().getIdcard());

                    GlideUtils.load(mContext, Constants.IP2 + bean.getStore().getIdcard_front(), ivZheng, new RequestOptions());
                    GlideUtils.load(mContext, Constants.IP2 + bean.getStore().getIdcard_back(), ivFan, new RequestOptions());

                    businessLicenseEt.setText(bean.getStore().getLicense_no());
                    GlideUtils.load(mContext, Constants.IP2 + bean.getStore().getLicense_img(), ivBusinessLicenseImage, new RequestOptions());

                    tvAddress.setText(bean.getStore().getCity_name());
                    detailsAddressEt.setText(bean.getStore().getAddress());
                    // Copying these values makes a loaded store pass every image, region and
                    // coordinate check in httpSubmit without touching the pickers.
                    id_zheng = bean.getStore().getIdcard_front();
                    id_fan = bean.getStore().getIdcard_back();
                    businessLicenseImage = bean.getStore().getLicense_img();
                    shopImage = bean.getStore().getLogo();
                    lat = bean.getStore().getLat();
                    lng = bean.getStore().getLng();

                    city = bean.getStore().getCity_name();
                    provinceID = bean.getStore().getProvince_id();
                    cityID = bean.getStore().getCity_id();
                    areaID = bean.getStore().getDistrict_id();
                    // Status 1 shows approved, 2 shows under review and 0 shows closed; any other
                    // value leaves tvStatus as the layout defines it.
                    if (bean.getStore().getStatus() == 1) {
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("店铺入驻申请，审核通过");
                    } else if (bean.getStore().getStatus() == 2) {
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("正在审核中，请耐心等候...");
                    } else if (bean.getStore().getStatus() == 0) {
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("店铺入驻申请已关闭");
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        // Back navigation is handled by the listener set just below, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("店铺入驻");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initCity();
    }

    private void initCity() {
        //选项选择器
        citySelectUtils = new CitySelectUtils(mContext, options1Items, options2Items, options3Items);
        citySelectUtils.CityData();
        // Starts the picker at the first entry of each of the three levels.
        citySelectUtils.pvOptions.setSelectOptions(0, 0, 0);
        citySelectUtils.pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2).getPickerViewText()
                        + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                // Only the middle level's name is kept in city, and the three ids come from the
                // same positions as the displayed text.
                city = options2Items.get(options1).get(option2).getName();
                provinceID = options1Items.get(options1).getId();
                cityID = options2Items.get(options1).get(option2).getId();
                areaID = options3Items.get(options1).get(option2).get(options3).getId();
                tvAddress.setText(tx);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the menu_web menu; only item_preservation is acted on.
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.item_preservation);
        // Retitles the shared item to "submit" for this screen each time the menu is prepared.
        menuItem.setTitle("提交");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_preservation) {
            httpSubmit();
        }
        // Returns true for every item, so no item is passed on to the superclass.
        return true;
    }

    private void httpSubmit() {
        // Checks run in form order and the first failure shows its toast and returns, so the user
        // sees one problem at a time and nothing is sent until all pass.
        if (TextUtils.isEmpty(shopNameEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(shopImage)) {
            ToastUtils.showToast(mContext, "请上传店铺照片");
            return;
        }
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(mobileEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhoneNumberValid(mobileEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.phoneNum_error));
            return;
        }
        if (TextUtils.isEmpty(idNumEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(id_zheng)) {
            ToastUtils.showToast(mContext, "请上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(id_fan)) {
            ToastUtils.showToast(mContext, "请上传身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(businessLicenseEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入营业执照号");
            return;
        }
        if (TextUtils.isEmpty(businessLicenseImage)) {
            ToastUtils.showToast(mContext, "请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast(mContext, "请选择地区");
            return;
        }
        if (TextUtils.isEmpty(detailsAddressEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入详细地址");
            return;
        }
        // This check also rejects null, so the string concatenation below never sends an empty
        // coordinate.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            ToastUtils.showToast(mContext, getString(R.string.dtxd));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", shopNameEt.getText().toString().trim());
        map.put("realname", nameEt.getText().toString().trim());
        map.put("mobile", mobileEt.getText().toString().trim());
        map.put("idcard", idNumEt.getText().toString().trim());
        map.put("idcard_front", id_zheng);
        map.put("idcard_back", id_fan);
        map.put("license_no", businessLicenseEt.getText().toString().trim());
        map.put("license_img", businessLicenseImage);
        map.put("address", detailsAddressEt.getText().toString().trim());
        map.put("logo", shopImage);
        map.put("lat", "" + lat);
        map.put("lng", "" + lng);
        // city_code is always sent empty. The region is identified by city_name and the three
        // ids from the picker or the loaded store.
        map.put("city_code", "");
        map.put("city_name", city);
        map.put("province_id", provinceID);
        map.put("city_id", cityID);
        map.put("district_id", areaID);
        // The loading dialog opened here is closed in both callbacks, so a failed request does not
        // leave it showing.
        ProgressDialogUtils.createLoadingDialog(this);
        addSubscribe(create(ApiService.class).applyShop(map), new BaseObserver<Object>(this) {
            @Override
            protected void onFail(int code, String message) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, message);
            }

            @Override
            protected void onSuccess(Object bean, String message) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, "提交成功");
                // Closes the form only after the server accepts the application; on failure the
                // entered data stays for another try.
                finish();
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_shop;
    }

    /**
     * Image taps record the slot in tag before opening the picker; the region tap hides the
     * keyboard first so the picker dialog is not covered.
     */
    @OnClick({R.id.iv_shop_image, R.id.ll_zheng, R.id.ll_fan, R.id.iv_business_license_image, R.id.tv_address, R.id.xd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_image:
                tag = 1;
                select();
                break;
            case R.id.iv_business_license_image:
                tag = 2;
                select();
                break;
            case R.id.ll_zheng:
                tag = 3;
                select();
                break;
            case R.id.ll_fan:
                tag = 4;
                select();
                break;
            case R.id.tv_address:
                SoftInputUtils.hideSoftInput(mContext);
                citySelectUtils.showDialo();
                break;
            case R.id.xd_tv:
                // Request code 100 is matched together with result code 102 in onActivityResult to
                // accept the chosen location.
                startActivityForResult(new Intent(mContext, AddressSelectActivity.class), 100);
                break;
        }
    }

    private void select() {
        // Opens the picker in single-selection mode. The chosen image comes back through
        // onActivityResult under PictureConfig.CHOOSE_REQUEST, and the tag set by the caller
        // decides which slot it fills.
        PictureSelectorUtils.getPic(mContext, null, 1, PictureConfig.SINGLE, 1, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result must be RESULT_OK, but the location screen replies with 102, so that
        // case is handled in the else branch and not in the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected item is decoded from its compressed file, Base64 encoded and
                    // uploaded separately. Every upload started here reads the same tag.
                    for (LocalMedia localMedia : selectList) {
                        Bitmap bm = BitmapFactory.decodeFile(localMedia.getCompressPath());
                        String base64 = StringUtils.bitmapToBase64(bm);
                        httpUpload(base64);
                    }

                    break;
            }
        } else if (resultCode == 102 && requestCode == 100) {

            // Only the coordinates and the displayed text are taken from the location screen; the
            // region fields set by the picker are left as they are.
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
            xdTv.setText(data.getStringExtra("address"));
        }
    }

    private void httpUpload(String imgurl) {
        Map<String, String> map = new HashMap<>();
        // The image travels as a Base64 string under the imgurl key, and the response carries its
        // stored path.
        map.put("imgurl", imgurl);
        // A plain local is needed because the anonymous observer can only capture an effectively
        // final value.
        int slot = tag;
        addSubscribe(create(ApiService.class).upLoadImage(map), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int code, String message) {
                // A failed upload shows the error and leaves the slot's earlier path and image in
                // place.
                ToastUtils.showToast(mContext, message);
            }

            @Override
            protected void onSuccess(String url, String message) {
                // Only the slot named by tag when the upload started is updated, and any other
                // value leaves every slot unchanged. The server's path is stored as is and sent on
                // submit; Constants.IP2 is prefixed only for display.
                if (slot == 1) {
                    shopImage = url;
                    GlideUtils.load(mContext, Constants.IP2 + shopImage, ivShopImage, new RequestOptions());
                }
                if (slot == 2) {
                    businessLicenseImage = url;
                    GlideUtils.load(mContext, Constants.IP2 + businessLicenseImage, ivBusinessLicenseImage, new RequestOptions());
                }
                if (slot == 3) {
                    id_zheng = url;
                    GlideUtils.load(mContext, Constants.IP2 + id_zheng, ivZheng, new RequestOptions());
                }
                if (slot == 4) {
                    id_fan = url;
                    GlideUtils.load(mContext, Constants.IP2 + id_fan, ivFan, new RequestOptions());
                }
            }
        });
    }
}
