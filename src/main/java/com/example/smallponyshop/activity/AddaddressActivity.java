/*
 * Form screen for adding a new delivery address or editing an existing one. initData reads the
 * "flag" and "type" extras; with flag "me" and type "edit" it fills the fields and the region ids
 * from a serialized AddressListBean, and otherwise it only sets the "add" title. initView sets up
 * the toolbar and the three-level region picker, whose selection writes provinceID, cityID, areaID
 * and the address text. Tapping xd_tv opens AddressSelectActivity for a result that supplies lat,
 * lng and a location label. The "完成" menu item runs httpAddress, which validates the form, posts
 * it to the edit or add endpoint and finishes the screen on success.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.AddressListBean;
import com.example.smallponyshop.bean.AreaBean;
import com.example.smallponyshop.bean.CityBean;
import com.example.smallponyshop.bean.ProvinceBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.utils.CitySelectUtils;
import com.example.smallponyshop.utils.EventBusHelper;
import com.example.smallponyshop.utils.SoftInputUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加和编辑地址
 */
public class AddaddressActivity extends BaseActivity {


    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.xd_tv)
    TextView xdTv;
    @BindView(R.id.et_details_address)
    EditText etDetailsAddress;
    @BindView(R.id.ck_default)
    CheckBox ckDefault;
    /**
     * Starts as "" so httpAddress can tell that no region has been chosen yet; only the picker and
     * the edit prefill set it, always together with cityID and areaID.
     */
    private String provinceID = "";
    private String cityID;
    private String areaID;
    /**
     * Stays "" when adding; it is sent as "id" only in edit mode.
     */
    private String address_id = "";
    /**
     * Value sent as "is_default", either "0" or "1", kept in step with ckDefault by the edit
     * prefill and by clicks on the checkbox.
     */
    private String isdefault = "0";
    /**
     * "me" marks a start from the address list; type ("edit" or "add") is only read when flag is
     * "me".
     */
    private String flag;
    private String type;
    private AddressListBean bean;
    private CitySelectUtils citySelectUtils;
    /**
     * Picker data filled by CitySelectUtils.CityData: options2Items is indexed by province
     * position, and options3Items by province then city position, so a selection (p, c, a) reads
     * options1Items[p], options2Items[p][c] and options3Items[p][c][a].
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("me")) {
            type = getIntent().getStringExtra("type");
            if (type.equals("edit")) {
                toolbarTitle.setText("编辑地址");
                if (getIntent().getSerializableExtra("addressBean") != null) {
                    bean = (AddressListBean) getIntent().getSerializableExtra("addressBean");
                    etName.setText(bean.getName());
                    etMobile.setText(bean.getMobile());
                    etDetailsAddress.setText(bean.getDetail());
                    // Region names are joined with no separator, the same form the picker writes
                    // into tvAddress.
                    tvAddress.setText(bean.getProvince_id_text() + bean.getCity_id_text() + bean.getDistrict_id_text());
                    // Appending "" turns the numeric ids into the strings the form map needs, for
                    // example 11 becomes "11".
                    provinceID = bean.getProvince_id() + "";
                    cityID = bean.getCity_id() + "";
                    areaID = bean.getDistrict_id() + "";
                    address_id = bean.getId() + "";

                    // Zero means not default; any other value is shown and sent as default.
                    if (bean.getIs_default() == 0) {
                        isdefault = "0";
                        ckDefault.setChecked(false);
                    } else {
                        isdefault = "1";
                        ckDefault.setChecked(true);
                    }
                }
            } else if (type.equals("add")) {
                toolbarTitle.setText("添加地址");
            }
        } else {
            toolbarTitle.setText("添加地址");
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run after mContext is available, because CitySelectUtils builds its picker with it.
        initCity();
    }

    private void initCity() {
        // The three empty lists are handed over so CitySelectUtils can fill them; the select
        // listener below reads from the same lists.
        citySelectUtils = new CitySelectUtils(mContext, options1Items, options2Items, options3Items);
        citySelectUtils.CityData();
        // The picker opens on the first province, first city and first area.
        citySelectUtils.pvOptions.setSelectOptions(0, 0, 0);
        citySelectUtils.pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // Ids are read from the same positions as the displayed names, so the text and the
                // ids sent to the server always describe the same region.
                provinceID = options1Items.get(options1).getId();
                cityID = options2Items.get(options1).get(options2).getId();
                areaID = options3Items.get(options1).get(options2).get(options3).getId();
                tvAddress.setText(tx);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shared menu's item is retitled on every prepare, so this screen shows it as "完成".
        menu.findItem(R.id.item_preservation).setTitle("完成");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch calls httpAddress; the choice between the edit and add endpoints is made
        // inside it from flag and type. Returning true marks every item as handled.
        if (item.getItemId() == R.id.item_preservation) {
            if (flag.equals("me")) {
                if (type.equals("edit")) {
                    httpAddress();
                } else if (type.equals("add")) {
                    httpAddress();
                }
            } else {
                httpAddress();
            }
        }
        return true;
    }

    private void httpAddress() {
        // Checks run in order (name, mobile present, mobile format, region, detail), and the first
        // failure shows its string resource and stops. The region check looks at provinceID only.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.input_name));
        } else if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.input_phoneNum));
        } else if (!StringUtils.isPhoneNumberValid(etMobile.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.phoneNum_error));
        } else if (TextUtils.isEmpty(provinceID)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.please_choose));
        } else if (TextUtils.isEmpty(etDetailsAddress.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.input_detailed_address));
        } else {
            // lat and lng are set only by onActivityResult, so saving is refused with the dtxd
            // message until a location has been picked; the edit prefill does not set them.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                Map<String, String> map = new HashMap<>();
                if (flag.equals("me")) {
                    if (type.equals("edit")) {
                        // Only edit requests carry the address id; add requests leave it out.
                        map.put("id", address_id);
                    }
                }
                map.put("name", etName.getText().toString().trim());
                map.put("mobile", etMobile.getText().toString().trim());
                map.put("is_default", isdefault);
                map.put("detail", etDetailsAddress.getText().toString().trim());

                map.put("province_id", provinceID);
                map.put("city_id", cityID);
                map.put("district_id", areaID);
                map.put("lat", lat);
                map.put("lng", lng);

                if (flag.equals("me")) {
                    if (type.equals("edit")) {
                        // On success it posts "edit" so AddressListActivity reloads from offset 0,
                        // then closes this screen.
                        addSubscribe(create(ApiService.class).editaddressList(map), new BaseObserver<List<AddressListBean>>(this) {

                            @Override
                            protected void onFail(int errCode, String errorMsg) {
                                ToastUtils.showToast(mContext,errorMsg);
                            }

                            @Override
                            protected void onSuccess(List<AddressListBean> data, String msg) {
                                EventBusHelper.post("edit");
                                ToastUtils.showToast(mContext, "编辑成功");
                                finish();
                            }
                        });
                    } else if (type.equals("add")) {
                        // On success it posts "add", which also makes AddressListActivity reload
                        // from offset 0.
                        addSubscribe(create(ApiService.class).addaddress(map), new BaseObserver<List<AddressListBean>>(this) {

                            @Override
                            protected void onFail(int errCode, String errorMsg) {
                                ToastUtils.showToast(mContext,errorMsg);
                            }

                            @Override
                            protected void onSuccess(List<AddressListBean> data, String msg) {
                                EventBusHelper.post("add");
                                ToastUtils.showToast(mContext, "添加成功");
                                finish();
                            }
                        });
                    }
                } else {
                    // Outside the list flow the address is added without posting an event, so
                    // nothing is told to reload.
                    addSubscribe(create(ApiService.class).addaddress(map), new BaseObserver<List<AddressListBean>>(this) {

                        @Override
                        protected void onFail(int errCode, String errorMsg) {
                            ToastUtils.showToast(mContext,errorMsg);

                        }

                        @Override
                        protected void onSuccess(List<AddressListBean> data, String msg) {
                            ToastUtils.showToast(mContext, "添加成功");
                            finish();
                        }
                    });

                }
            } else {
                ToastUtils.showToast(mContext, getString(R.string.dtxd));
            }

        }

    }


    /**
     * The three clickable views all route here through the view binding.
     */
    @OnClick({R.id.tv_address, R.id.ck_default,R.id.xd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xd_tv:
                // Request code 100 is the one onActivityResult checks.
                startActivityForResult(new Intent(mContext,AddressSelectActivity.class),100);
                break;
            case R.id.tv_address:
                // The keyboard is hidden first so it does not cover the picker dialog.
                SoftInputUtils.hideSoftInput(mContext);
                citySelectUtils.showDialo();
                break;
            case R.id.ck_default:
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state.
                if(ckDefault.isChecked()){
                    isdefault ="1";
                }else {
                    isdefault = "0";
                }
                break;

        }
    }

    /**
     * Both stay null until AddressSelectActivity returns a location.
     */
    private String lng,lat;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 for request 100 is taken; any other result leaves the location and
        // its label unchanged.
        if (requestCode == 100 && resultCode == 102) {
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
            xdTv.setText(data.getStringExtra("address"));

        }
    }
}
