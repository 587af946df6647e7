/*
 * Shows a shop's goods as rows with the name, the shop price after a yuan sign, and a cover image
 * loaded from Constants.IP2 followed by the cover path.
 */
package com.example.smallponyshop.adapter;


import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.ShopBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class ShopGoodsAdapter extends BaseQuickAdapter<ShopBean.GoodslistBean, BaseViewHolder> {
    public ShopGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }


    public ShopGoodsAdapter(int layoutResId, List<ShopBean.GoodslistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.GoodslistBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, "¥" + item.getShop_price());
        // A new default RequestOptions is passed on each bind, so no options are shared between
        // rows.
        GlideUtils.load(mContext, Constants.IP2 + item.getCover(), helper.getView(R.id.iv_image), new RequestOptions());
    }
}
