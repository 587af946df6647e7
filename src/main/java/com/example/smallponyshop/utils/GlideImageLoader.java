/*
 * Loads banner images with Glide, center-cropping them and then rounding all corners to a radius
 * set at construction. It shows a gray placeholder while loading and on error.
 */
package com.example.smallponyshop.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.view.GlideCorner;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    private ImageView.ScaleType scaleType;
    private int radius;

    /**
     * The scale type is set on each image view, and the radius is passed to the corner
     * transformation with a border of 0.
     */
    public GlideImageLoader(ImageView.ScaleType scaleType, int radius){
        this.scaleType = scaleType;
        this.radius = radius;
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // （圆角值 ，边框线的长度 ，具体的位置）
        GlideCorner glideCorner = new GlideCorner(radius, 0, GlideCorner.CornerType.ALL);
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), glideCorner);
        imageView.setScaleType(scaleType);
        // The path must be a String, since it is cast before loading. RESOURCE disk caching stores
        // the cropped and rounded bitmap, not the original download.
        Glide.with(context).load((String) path).placeholder(R.color.gray1).error(R.color.gray1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(RequestOptions.bitmapTransform(multiTransformation)).into(imageView);
    }
}
