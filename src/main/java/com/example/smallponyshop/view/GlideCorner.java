/*
 * A Glide transformation that redraws a bitmap with rounded corners and makes everything outside a
 * rounded rectangle, inset by margin, transparent. equals, hashCode and updateDiskCacheKey all use
 * radius, margin and corner type, so Glide's caches keep transformations with different settings
 * apart.
 */
package com.example.smallponyshop.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide圆角变换：radius圆角半径，margin四周留白(像素)
 */
public class GlideCorner extends BitmapTransformation {
    private static final String ID = "com.example.smallponyshop.view.GlideCorner";

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public GlideCorner(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The source size is used and outWidth and outHeight are ignored, so the output has the
        // input's dimensions.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the corners and the margin stay transparent.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader draws the image at its own coordinates, so the margin crops the edges rather
        // than shrinking the image: a 200x100 source with margin 10 keeps the area from (10,10) to
        // (190,90).
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCorner && ((GlideCorner) o).radius == radius
                && ((GlideCorner) o).margin == margin && ((GlideCorner) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For example, radius 8, margin 2 and ALL give the ID hash plus 8000 + 20 + 0.
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 8, margin 2 and ALL give the key text ID followed by "82ALL".
        messageDigest.update((ID + radius + margin + cornerType).getBytes(CHARSET));
    }
}
