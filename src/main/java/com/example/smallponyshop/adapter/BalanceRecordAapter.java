/*
 * Binds balance change records to list rows, showing each record's changed amount, description and
 * change time as text.
 */
package com.example.smallponyshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.BalanceRecordBean;

import java.util.List;

public class BalanceRecordAapter extends BaseQuickAdapter<BalanceRecordBean, BaseViewHolder> {
    public BalanceRecordAapter(int layoutResId, List<BalanceRecordBean> data) {
        super(layoutResId, data);
    }

    /**
     * Replaces the backing list with the given one and redraws every row, so rows bound afterwards
     * read from the new list.
     */
    public void update(List<BalanceRecordBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordBean item) {
        helper.setText(R.id.tv_balance, item.getChange_money());
        helper.setText(R.id.tv_balance_quota, item.getDesc());
        helper.setText(R.id.tv_charge_time, item.getChange_time());
    }
}
