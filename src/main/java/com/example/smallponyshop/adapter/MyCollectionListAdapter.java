/*
 * Displays collected entries using the goods object nested in each MyCollectionBean: its name, its
 * shop price after a yuan sign, and its cover loaded through GlideUtils.
 */
package com.example.smallponyshop.adapter;


import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.MyCollectionBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class MyCollectionListAdapter extends BaseQuickAdapter<MyCollectionBean, BaseViewHolder> {

    public MyCollectionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MyCollectionListAdapter(int layoutResId, List<MyCollectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionBean item) {
        // Every field is read through getGoods(), so an entry whose goods object is null cannot be
        // bound.
        helper.setText(R.id.goods_name, item.getGoods().getName())
                .setText(R.id.goods_price, "¥" + item.getGoods().getShop_price());
        GlideUtils.load(mContext, Constants.IP2 + item.getGoods().getCover(),
                helper.getView(R.id.goods_image),new RequestOptions());
    }
}
