/*
 * A customer-service screen: initView sets up the toolbar with a back arrow that finishes the
 * activity, then asks the server once for contact details and shows the WeChat, QQ and mobile
 * values in three text views.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.KefuBean;
import com.example.smallponyshop.httpconfig.ApiService;

public class KefuActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_Wx)
    TextView tvWx;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;


    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//  左侧添加一个默认的返回图标
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("客服");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request starts after the toolbar setup, and its callback writes straight into the
        // bound text views.
        httpContent();
    }

    private void httpContent() {
        addSubscribe(create(ApiService.class).kefu(), new BaseObserver<KefuBean>(this) {
            @Override
            protected void onSuccess(KefuBean bean, String message) {
                // A null payload leaves the views untouched. onFail is empty, so a failed request
                // shows no message and leaves the layout's default text.
                if (bean==null) return;
                tvWx.setText(bean.getWechat());
                tvQq.setText(bean.getQq());
                tvMobile.setText(bean.getMobile());
            }

            @Override
            protected void onFail(int result, String message) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_kefu;
    }

}
