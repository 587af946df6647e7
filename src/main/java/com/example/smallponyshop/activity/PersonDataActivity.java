/*
 * Shows and edits the user's profile: avatar, name and mobile, read from the serializable "bean"
 * extra. Tapping the avatar row opens a single-picture picker. Each picked file is decoded,
 * Base64-encoded and uploaded; on success url takes the returned path and the avatar reloads. The
 * save menu item sends url and the trimmed name through editPersondata. The pay-password row opens
 * PayPasActivity.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.PersonDataBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.PictureSelectorUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonDataActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.ll_head_image)
    LinearLayout llHeadImage;
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_mobile)
    TextView etMobile;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.ll_paypas)
    LinearLayout llPaypas;


    /**
     * Must be present in the intent extra, because initData reads it right away.
     */
    private PersonDataBean personDataBean;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The avatar path that will be saved. It starts as the stored avatar, and each successful
     * upload replaces it.
     */
    private String url = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        personDataBean = (PersonDataBean) getIntent().getSerializableExtra("bean");
        // With no stored name, the mobile number is shown in the name field instead; saving
        // without editing then sends that number as the name.
        if (personDataBean.getName() == null) {
            etName.setText(personDataBean.getMobile());
        } else {
            etName.setText(personDataBean.getName());
        }

        GlideUtils.load(mContext, Constants.IP2 + personDataBean.getAvatar(), headIv, new RequestOptions());
        // Keeping the stored path means a save without picking a new picture sends the avatar
        // unchanged.
        url = personDataBean.getAvatar();
        etMobile.setText(personDataBean.getMobile());
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉系统自带的标题
        toolbarTitle.setText("个人资料");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.ll_head_image, R.id.ll_paypas})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_image:
                // At most one picture is picked, in single mode.
                PictureSelectorUtils.getPic(mContext, selectList, 1, PictureConfig.SINGLE, 1, 1);
                break;
            case R.id.ll_paypas:
                goToActivity(PayPasActivity.class);
                break;

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); // 图片、视频、音频选择结果回调
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker's result replaces selectList; the loop uploads every entry, and with
                // this request that means one picture.
                selectList = PictureSelector.obtainMultipleResult(data);
                //获取到的图片path
                for (LocalMedia localMedia : selectList) {
                    String path = localMedia.getCompressPath();
                    // The compressed file is decoded to a bitmap before encoding, where the
                    // comment screen encodes the file path directly.
                    String imageBase64 = StringUtils.bitmapToBase64(BitmapFactory.decodeFile(path));
                    httpUpload(imageBase64);
                }
            }
        }
    }


    private void httpUpload(String imageBase) {
        Map<String, String> map = new HashMap<>();
        map.put("imgurl", imageBase);
        addSubscribe(create(ApiService.class).upLoadImage(map), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int errorCode, String msg) {
                // On failure only a toast is shown; url keeps its earlier value.
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(String data, String msg) {
                // The returned path is kept without a prefix. Only the image load adds
                // Constants.IP2.
                url = data;
                GlideUtils.load(mContext, Constants.IP2 + data, headIv, new RequestOptions());
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_preservation) {
            http();
        }
        // Every item returns true, including ones other than the save item.
        return true;
    }


    private void http() {
        // A name that is empty after trimming stops the save with a toast.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入姓名");
            return;
        }
        Map<String, String> stringMap = new HashMap<>();
        // This is either the stored avatar path or the path from the most recent successful
        // upload.
        stringMap.put("avatar", url);
        stringMap.put("name", etName.getText().toString().trim());

        addSubscribe(create(ApiService.class).editPersondata(stringMap), new BaseObserver<Object>(PersonDataActivity.this) {
            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(Object data, String msg) {
                // On success only a toast is shown; the screen stays open.
                ToastUtils.showToast(mContext, "保存成功");
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data;
    }


}
