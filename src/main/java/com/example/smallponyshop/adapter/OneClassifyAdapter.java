/*
 * Binds each CalssifyBean to a title row, showing its name and colouring the title with the theme
 * colour when it is selected and with black1 otherwise.
 */
package com.example.smallponyshop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.CalssifyBean;

import java.util.List;

public class OneClassifyAdapter extends BaseQuickAdapter<CalssifyBean, BaseViewHolder> {
    public OneClassifyAdapter(int layoutResId) {
        super(layoutResId);
    }

    public OneClassifyAdapter(int layoutResId, List<CalssifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalssifyBean item) {
        helper.setText(R.id.tv_title, item.getName());
        TextView tv_title = helper.getView(R.id.tv_title);

        // Both branches set a colour, so a recycled row never keeps the colour of the entry it
        // showed before.
        if (item.isSelect()) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.theme));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.black1));
        }
    }


}
