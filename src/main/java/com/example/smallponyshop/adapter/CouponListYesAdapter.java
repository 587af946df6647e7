/*
 * Fills each coupon row with its amount, spending threshold and name, and marks the receive view
 * as clickable.
 */
package com.example.smallponyshop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.CouponListBean;

import java.util.List;

public class CouponListYesAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {

    public CouponListYesAdapter(int layoutResId, List<CouponListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {
        TextView tv_yes_no = helper.getView(R.id.tv_receive);
        // The receive view is registered as a child click, so the screen's item-child listener
        // handles it rather than the row click; condition 100 shows 满100使用.
        helper.setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_available, "满" + item.getCondition() + "使用")
                .setText(R.id.tv_content, item.getName())
                .addOnClickListener(R.id.tv_receive);
    }


}
