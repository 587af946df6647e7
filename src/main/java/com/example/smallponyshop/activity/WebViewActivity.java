/*
 * Shows one server article inside a screen with its own toolbar. initView sets the toolbar text
 * from the "title" extra and wires the up arrow to finish. initData then loads the page into the
 * WebView, and Back steps through the WebView's history before it closes the activity.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.httpconfig.Constants;

/**
 * 文章页（协议等）。extras："title" 标题，"type" 文章标识，地址为 Constants.IP1 + type
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    WebView web;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title stays off, so only toolbarTitle shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        web.getSettings().setDefaultTextEncodingName(Constants.encoding);
        // 页面内的链接仍在本页打开
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(Constants.IP1 + getIntent().getStringExtra("type"));
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, Back returns to the previous page instead of leaving.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
