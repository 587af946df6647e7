/*
 * Lists recharge records, each row showing the paid amount, the pay time and a completion label
 * chosen by pay status.
 */
package com.example.smallponyshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.RechargeRecordBean;

import java.util.List;

public class RechargeRecordAapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {
    public RechargeRecordAapter(int layoutResId, List<RechargeRecordBean> data) {
        super(layoutResId, data);
    }

    /**
     * Keeps the caller's list itself as the data and redraws every row.
     */
    public void update(List<RechargeRecordBean> list) {
        this.mData = list;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {
        helper.setText(R.id.tv_balance, item.getPay_money());
        // This clears the label first, so a status other than 0 or 1 shows empty rather than the
        // text of a recycled row.
        helper.setText(R.id.tv_balance_quota, "");
        helper.setText(R.id.tv_charge_time, item.getPay_time());
        if (item.getPay_status() == 0) {
            helper.setText(R.id.tv_balance_quota, "未完成");
        } else if (item.getPay_status() == 1) {
            helper.setText(R.id.tv_balance_quota, "已完成");
        }

    }
}
