/*
 * Shows PTGoodsBean entries as rows: the name taken from the nested goods object, the price after
 * a yuan sign, the needed head count with a 人团 suffix, and the goods cover.
 */
package com.example.smallponyshop.adapter;


import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.PTGoodsBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class HomePTGoodsAdapter extends BaseQuickAdapter<PTGoodsBean, BaseViewHolder> {

    public HomePTGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomePTGoodsAdapter(int layoutResId, List<PTGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTGoodsBean item) {
        // The name is read through getGoods(), so each entry needs a non-null goods object; a
        // needer of 3 renders as 3人团.
        helper.setText(R.id.tv_name, item.getGoods().getName())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .setText(R.id.tv_pt_people, item.getNeeder() + "人团");
        GlideUtils.load(mContext, Constants.IP2 + item.getGoods_cover(),
                helper.getView(R.id.iv_image),new RequestOptions());
    }
}
