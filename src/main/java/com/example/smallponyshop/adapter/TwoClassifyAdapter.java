/*
 * Binds a second-level category tile: its title, and an image loaded with Glide from Constants.IP2
 * joined with the item's image path.
 */
package com.example.smallponyshop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.CalssifyBean;
import com.example.smallponyshop.httpconfig.Constants;

import java.util.List;

public class TwoClassifyAdapter extends BaseQuickAdapter<CalssifyBean.ChildrenBean, BaseViewHolder> {


    /**
     * The list starts empty until data is set on the base adapter.
     */
    public TwoClassifyAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TwoClassifyAdapter(int layoutResId, List<CalssifyBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalssifyBean.ChildrenBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // A gray placeholder shows while the image loads and ic_no_pic shows on failure; only the
        // decoded resource is cached on disk.
        Glide.with(mContext).load(Constants.IP2+item.getImg())
                .placeholder(R.color.gray1)
                .error(R.drawable.ic_no_pic)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
