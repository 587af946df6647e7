/*
 * Turns home categories into menu cells, each showing the category name as its title and the
 * category image fetched through GlideUtils from Constants.IP2 followed by the image path.
 */
package com.example.smallponyshop.adapter;


import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.HomeDataBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class HomeMenuListAdapter extends BaseQuickAdapter<HomeDataBean.CategoryBean, BaseViewHolder> {

    public HomeMenuListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomeMenuListAdapter(int layoutResId, List<HomeDataBean.CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.CategoryBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // A null image path would be appended as the text null, because string concatenation turns
        // a null reference into that word.
        GlideUtils.load(mContext, Constants.IP2 + item.getImg(),
                helper.getView(R.id.iv_image),new RequestOptions());
    }
}
