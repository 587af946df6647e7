/*
 * Fills each row with only the name of its StoreIndexBean, written into tv_bt; no image or click
 * handling is set here.
 */
package com.example.smallponyshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.StoreIndexBean;

import java.util.List;

public class HomeStoreIndexAdapter extends BaseQuickAdapter<StoreIndexBean, BaseViewHolder> {
    public HomeStoreIndexAdapter(int layoutResId, List<StoreIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreIndexBean item) {
        helper.setText(R.id.tv_bt, item.getName());
    }
}
