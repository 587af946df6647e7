/*
 * Binds goods list entries to rows with the name, a price prefixed by the yuan sign, and a cover
 * image loaded from Constants.IP2 plus the cover path.
 */
package com.example.smallponyshop.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.GoodsListBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    public GoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GoodsListAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        TextView tv_maijian = helper.getView(R.id.tv_maijian);
        TextView tv_price_market = helper.getView(R.id.tv_price_market);
        // setFlags replaces the paint's whole flag set, so anti-aliasing is kept only by OR-ing it
        // in alongside strike-through.
        tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        // The price line is built by string concatenation, e.g. shop price 59.9 shows as ¥59.9;
        // the market price view is given empty text.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, "¥" + item.getShop_price())
                .setText(R.id.tv_price_market, "");
        GlideUtils.load(mContext, Constants.IP2 + item.getCover(),
                helper.getView(R.id.iv_image),new RequestOptions());
    }
}
