/*
 * Shows one image per string in its list, each string being a path that is appended to
 * Constants.IP2 and handed to GlideUtils with default request options.
 */
package com.example.smallponyshop.adapter;


import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class GoodsCommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsCommentImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GoodsCommentImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The path is joined as plain text, so a path a.jpg becomes Constants.IP2 followed
        // directly by a.jpg.
        GlideUtils.load(mContext, Constants.IP2 + item,
                helper.getView(R.id.iv_image),new RequestOptions());
    }
}
