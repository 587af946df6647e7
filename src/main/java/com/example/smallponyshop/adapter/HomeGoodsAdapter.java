/*
 * Binds recommended goods from the home data to rows that show the name, the selling price, a
 * struck-through market price and the cover image.
 */
package com.example.smallponyshop.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.HomeDataBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<HomeDataBean.RecGoodsBean, BaseViewHolder> {

    public HomeGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomeGoodsAdapter(int layoutResId, List<HomeDataBean.RecGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.RecGoodsBean item) {
        TextView tv_maijian = helper.getView(R.id.tv_maijian);
        TextView tv_price_market = helper.getView(R.id.tv_price_market);
        // Both flags are passed because setFlags replaces the whole flag set; leaving out
        // ANTI_ALIAS_FLAG would draw the struck price without anti-aliasing.
        tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        // Prices are shown as ¥ followed by the value as given, e.g. shop price 39 and market
        // price 59 show ¥39 and a struck ¥59.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, "¥" + item.getShop_price())
                .setText(R.id.tv_price_market, "¥" + item.getMarket_price());
        GlideUtils.load(mContext, Constants.IP2 + item.getCover(),
                helper.getView(R.id.iv_image),new RequestOptions());
    }
}
