/*
 * Binds coupon entries, reading amount, threshold and name from each entry's nested coupon and
 * labelling the status view from the entry's own status.
 */
package com.example.smallponyshop.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.MyCouponBean;

import java.util.List;

public class MyCouponListYesAdapter extends BaseQuickAdapter<MyCouponBean, BaseViewHolder> {

    public MyCouponListYesAdapter(int layoutResId, List<MyCouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponBean item) {
        TextView tv_yes_no = helper.getView(R.id.tv_receive);
        // The threshold line is 满 plus the condition plus 使用, e.g. condition 100 gives 满100使用.
        helper.setText(R.id.tv_money, item.getCoupon().getMoney())
                .setText(R.id.tv_available, "满" + item.getCoupon().getCondition() + "使用")
                .setText(R.id.tv_content, item.getCoupon().getName());

        TextView tv_symbol = helper.getView(R.id.tv_symbol);
        TextView tv_money = helper.getView(R.id.tv_money);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        // Only status 1 counts as used, with the gray background; every other value, including 0
        // or unknown codes, shows 未使用 with the login-style background.
        if (item.getStatus() == 1) { //已使用
            tv_yes_no.setText("已使用");
            tv_yes_no.setBackgroundResource(R.drawable.shape_gray_seven);
        } else {
            tv_yes_no.setText("未使用");
            tv_yes_no.setBackgroundResource(R.drawable.shape_login_bg);
        }
    }


}
