/*
 * Lets the user write a comment on one ordered item, attach pictures and post it. initData binds a
 * four-column picture grid to imageList and fills the header from the serializable "bean" extra.
 * Tapping the grid calls look, which opens the picture picker when the needed permissions are
 * held. onActivityResult replaces the picked list and uploads each picture as Base64; the upload
 * callbacks build the comma-joined images string. The publish menu item calls httpComment, which
 * sends whatever images holds at that moment along with the trimmed text.
 */
package com.example.smallponyshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.GridImageAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.MyOrderListBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.interfaces.LookMoreListener;
import com.example.smallponyshop.manager.FullyGridLayoutManager;
import com.example.smallponyshop.permission.PermissionsManager;
import com.example.smallponyshop.utils.DialogUtils;
import com.example.smallponyshop.utils.EventBusHelper;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.PictureSelectorUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderevaluationActivity extends BaseActivity implements LookMoreListener {
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rl_image)
    RecyclerView rlImage;
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Its list is the picture list, and its tap callback is look, set through setLookMoreListener.
     */
    private GridImageAdapter gridImageAdapter;
    private List<LocalMedia> imageList = new ArrayList<>();
    private List<String> imageList1 = new ArrayList<>();
    private MyOrderListBean.OrderGoodsBean bean;
    private String images = "";
    /**
     * Every upload result of the latest pick is appended here followed by a comma. For example,
     * results "a" then "b" leave "a,b," here and "a,b" in images.
     */
    StringBuffer stringBuffer = new StringBuffer();


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Four columns, vertical, not reversed; the grid is given this manager before the adapter
        // is attached.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(OrderevaluationActivity.this, 4, GridLayoutManager.VERTICAL, false);
        rlImage.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(OrderevaluationActivity.this);
        gridImageAdapter.setSelectMax(Constants.selectMax);
        // The adapter gets the current list object; onActivityResult later assigns a new list, so
        // it has to hand that list over again.
        gridImageAdapter.setList(imageList);
        rlImage.setAdapter(gridImageAdapter);
        gridImageAdapter.setLookMoreListener(this);          //监听图片
        // The extra must be present, because bean is read right away for the cover path and the
        // name; the cover URL is Constants.IP2 followed by the stored path.
        bean = (MyOrderListBean.OrderGoodsBean) getIntent().getSerializableExtra("bean");
        GlideUtils.load(mContext, Constants.IP2 + bean.getGoods_cover(), goodsImage, new RequestOptions());
        goodsName.setText(bean.getGoods_name());
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉系统自带的标题
        toolbarTitle.setText("评价");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu resource's save item is reused here, and its title is replaced each time the
        // menu is prepared.
        MenuItem item = menu.findItem(R.id.item_preservation);
        item.setTitle("发布");
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_preservation) {
            httpComment();
        }
        // Every item returns true, so every selection counts as handled here, whether or not it is
        // the publish item.
        return true;
    }


    private void httpComment() {
        // Text that is empty or only whitespace stops here with a toast, and no request is sent.
        if (etContent.getText().toString().trim().equals("")) {
            ToastUtils.showToast(mContext, "填写评价内容");
            return;
        }
        Map<String, String> stringMap = new HashMap<>();
        // The order-goods id is turned into text by string concatenation, as the form map takes
        // only strings.
        stringMap.put("order_goods_id", "" + bean.getId());
        stringMap.put("content", etContent.getText().toString().trim());
        // This is an empty string when no upload has succeeded yet. With results "a" and "b" it is
        // "a,b".
        stringMap.put("images", images);
        // The rank is always "5"; no rating input is read.
        stringMap.put("goods_rank", "5");


        addSubscribe(create(ApiService.class).orderComment(stringMap), new BaseObserver<Object>(OrderevaluationActivity.this) {
            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(Object data, String msg) {
                // The "commentSuccess" event is posted before the screen closes.
                EventBusHelper.post("commentSuccess");
                ToastUtils.showToast(mContext, "评价成功");
                finish();
            }
        });

    }


    @Override
    public void look(int positon) {
        if (PermissionsManager.getInstance().hasAllPermissions(mContext, Constants.needPermissions)) {
            // At most Constants.selectMax pictures can be picked in multiple mode, and the current
            // imageList is passed to the picker.
            PictureSelectorUtils.getPic(mContext, imageList, Constants.selectMax, PictureConfig.MULTIPLE, 1, 1);
        } else {
            // Without every permission in Constants.needPermissions, only a dialog is shown and
            // the picker stays closed.
            DialogUtils.showSettingDialog(mContext, 2, getResources().getString(R.string.camera_power));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imageList, images and the grid unchanged.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            if (null != data && PictureConfig.CHOOSE_REQUEST == requestCode) {
                // 图片选择结果回调
                imageList = PictureSelector.obtainMultipleResult(data);
                // The picker hands back the whole selection, earlier pictures included, so the
                // uploads start afresh.
                stringBuffer.setLength(0);
                images = "";
                // Each picture starts its own upload request, and its result arrives later through
                // httpUpload's callback, so images fills in step by step.
                if (imageList.size() > 0) {
                    for (LocalMedia media : imageList) {
                        // The compressed file is what gets encoded, not the original.
                        httpUpload(StringUtils.imageToBase64(media.getCompressPath()));
                    }
                }
                // setList is needed because imageList now refers to the list the picker returned.
                gridImageAdapter.setList(imageList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }



    private void httpUpload(String imageBase) {
        Map<String, String> map = new HashMap<>();
        // The whole Base64 text goes in the form field "imgurl".
        map.put("imgurl", imageBase);
        addSubscribe(create(ApiService.class).upLoadImage(map), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int errorCode, String msg) {
                // A failed upload only shows the message; that picture adds nothing to images.
                ToastUtils.show(mContext, msg);
            }

            @Override
            protected void onSuccess(String data, String msg) {
                stringBuffer.append((data) + ",");
                // images is rebuilt after each success, so it always matches the buffer minus the
                // trailing comma.
                images = stringBuffer.substring(0, stringBuffer.length() - 1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderevaluation;
    }

}
