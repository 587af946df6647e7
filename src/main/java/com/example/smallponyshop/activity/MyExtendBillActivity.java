/*
 * Shows a single promotion poster. initView sets up the toolbar with a back arrow that closes the
 * screen, then requests the poster through ApiService.poster(). On success the returned path is
 * joined to Constants.IP2 and loaded into ivPoster by Glide; on failure the server message is
 * shown as a toast. initView uses the bound view fields at once, so binding has to happen before
 * it runs.
 */
package com.example.smallponyshop.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.MyPoseterBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.ToastUtils;

/**
 * 推广海报
 */
public class MyExtendBillActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_extend_bill;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("推广海报");
        toolbar.setNavigationOnClickListener(v -> finish());
        // The request and its observer are handed to addSubscribe; the observer gets this activity
        // as its context.
        addSubscribe(create(ApiService.class).poster(), new BaseObserver<MyPoseterBean>(this) {
            @Override
            protected void onSuccess(MyPoseterBean bean, String message) {
                // A null body leaves the image view untouched and shows no message.
                if (bean == null) return;
                // The poster value is appended to Constants.IP2 by plain string concatenation,
                // with no separator added between them.
                GlideUtils.load(mContext, Constants.IP2 + bean.getPoster(), ivPoster, new RequestOptions());
            }

            @Override
            protected void onFail(int code, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
