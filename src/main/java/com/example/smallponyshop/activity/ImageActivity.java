/*
 * Pages full-screen through a list of image strings. Callers open it with start, passing the list
 * and a starting index, and initData reads both back from the intent.
 */
package com.example.smallponyshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.ImagePagerAdapter;
import com.example.smallponyshop.base.BaseActivity;

import java.util.ArrayList;

/**
 * 评价图片大图浏览，左右滑动，点图片关闭
 */
public class ImageActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * 从适配器里打开时 context 不一定是 Activity，这时需要 NEW_TASK
     */
    public static void start(Context context, ArrayList<String> images, int position) {
        // The images and the index travel as intent extras, which initData reads back under the
        // same keys.
        Intent intent = new Intent(context, ImageActivity.class)
                .putStringArrayListExtra("images", images)
                .putExtra("position", position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        // A missing images extra becomes an empty list, so the adapter never receives null.
        viewPager.setAdapter(new ImagePagerAdapter(this, images == null ? new ArrayList<>() : images));
        // Without a "position" extra the pager opens at the first image. An index past the end is
        // clamped by ViewPager.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
