/*
 * Pages through a list of image paths inside the given activity: each page is a new ImageView
 * created on demand, loaded with Glide from Constants.IP2 plus the path, and removed again when
 * the pager drops it. Tapping any page finishes the activity.
 */
package com.example.smallponyshop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.example.smallponyshop.httpconfig.Constants;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final Activity mActivity;
    private final List<String> mData;

    public ImagePagerAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setOnClickListener(this);
        // The ImageView itself is returned as the page key, which is why isViewFromObject can
        // compare the two by identity.
        Glide.with(container.getContext()).load(Constants.IP2 + mData.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        // The check keeps finish from being called again on an activity that is already closing,
        // e.g. after a second quick tap.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
