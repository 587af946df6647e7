/*
 * Opens the PictureSelector image gallery with a camera entry and compression, loads thumbnails
 * through Glide, and delivers the picks to the activity's onActivityResult under
 * PictureConfig.CHOOSE_REQUEST.
 */
package com.example.smallponyshop.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.smallponyshop.httpconfig.Constants;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * 打开相册选图(压缩后返回，结果码PictureConfig.CHOOSE_REQUEST=188)
 */
public class PictureSelectorUtils {

    /**
     * @param selectList 已选图片，可为null
     * @param maxSelect  最多可选张数
     * @param mode       PictureConfig.SINGLE(1)单选 / MULTIPLE(2)多选
     * @param aspectX    裁剪宽比
     * @param aspectY    裁剪高比
     */
    public static void getPic(Activity activity, List<LocalMedia> selectList, int maxSelect, int mode, int aspectX, int aspectY) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(maxSelect)
                .selectionMode(mode)
                .isCamera(true)
                .withAspectRatio(aspectX, aspectY)
                .isCompress(true)
                .compressQuality(Constants.QUALITY);
        // Passing the current list preselects those images, so the user edits the earlier
        // selection instead of starting empty.
        if (selectList != null) {
            model.selectionData(selectList);
        }
        // The activity must check for this request code in onActivityResult to read the chosen
        // images.
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** 用Glide加载相册图片 */
    private static final class GlideEngine implements ImageEngine {
        /**
         * The engine keeps no state, so one shared instance serves every call.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view is not used: the picture always goes into imageView, and
            // onHideLoading is called as soon as the load starts, not when it ends.
            Glide.with(context).load(url).into(imageView);
            if (callback != null) {
                callback.onHideLoading();
            }
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers load as bitmaps cropped to fill the view.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
