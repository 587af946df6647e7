/*
 * Loads a URL into an image view with caller options plus a shared gray placeholder, error image
 * and resource disk cache.
 */
package com.example.smallponyshop.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;

public class GlideUtils {
    public static void load(Context context, String url, ImageView imageView, RequestOptions mRequestOption) {

        Glide.with(context)
                .load(url)
                .apply(mRequestOption)
                .placeholder(R.color.gray1)
                .error(R.color.gray1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);


    }
}
