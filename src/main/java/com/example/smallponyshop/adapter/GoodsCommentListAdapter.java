/*
 * Renders product comments, one row per comment, with the commenter's name, the comment time and
 * text, the commenter's avatar, and a nested four-column grid of the comment's images. Tapping an
 * image in that grid opens ImageActivity with the comment's whole image list and the index of the
 * tapped image.
 */
package com.example.smallponyshop.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.ImageActivity;
import com.example.smallponyshop.bean.GoodsDetailsBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentListAdapter extends BaseQuickAdapter<GoodsDetailsBean.CommentListBean, BaseViewHolder> {
    public GoodsCommentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GoodsCommentListAdapter(int layoutResId, List<GoodsDetailsBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean.CommentListBean item) {
        helper.setText(R.id.tv_name, item.getUser().getName())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_content, item.getContent());
        // Each bind gives the nested list a fresh layout manager and a fresh
        // GoodsCommentImageAdapter, so a recycled row never keeps the images of the comment it
        // showed before.
        RecyclerView rl_image = helper.getView(R.id.rl_image);
        rl_image.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        GoodsCommentImageAdapter goodsCommentImageAdapter = new GoodsCommentImageAdapter(R.layout.item_image, item.getImages());
        rl_image.setAdapter(goodsCommentImageAdapter);
        goodsCommentImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The image list must be an ArrayList at runtime for this cast to succeed; position is
            // the index within this comment's images, e.g. tapping the third thumbnail passes 2.
            ImageActivity.start(mContext, (ArrayList<String>) item.getImages(),position);
        });
        GlideUtils.load(mContext, Constants.IP2 + item.getUser().getAvatar(),
                helper.getView(R.id.iv_head),new RequestOptions());
    }
}
