/*
 * Binds one cart line on the order-confirm screen: goods name, price prefixed with ¥, quantity
 * prefixed with x, the spec label, and a cover image loaded through GlideUtils.
 */
package com.example.smallponyshop.adapter;


import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.ConfirmOrderBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class SubmitOrderGoodsListAdapter extends BaseQuickAdapter<ConfirmOrderBean.CartdataBean.CartlistBean, BaseViewHolder> {


    public SubmitOrderGoodsListAdapter(int layoutResId, List<ConfirmOrderBean.CartdataBean.CartlistBean> cartlist) {
        super(layoutResId, cartlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.CartdataBean.CartlistBean item) {
        helper.setText(R.id.goods_name, item.getGoods_name())
                .setText(R.id.goods_price, "¥" + item.getGoods_price())
                .setText(R.id.goods_num, "x" + item.getGoods_num())
                .setText(R.id.goods_attr, item.getSpec_key_name());

        RequestOptions options = new RequestOptions();
        // The item's cover path is appended to Constants.IP2 to form the image address; the
        // options are passed with no settings applied.
        GlideUtils.load(mContext, Constants.IP2 + item.getGoods_cover(), helper.getView(R.id.goods_image), options);
    }
}
