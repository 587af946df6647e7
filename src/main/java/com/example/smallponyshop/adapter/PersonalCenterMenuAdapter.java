/*
 * Shows personal-center menu rows, each with a title and an image from its bean.
 */
package com.example.smallponyshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.PersonalCenterMenuBean;

import java.util.List;

public class PersonalCenterMenuAdapter extends BaseQuickAdapter<PersonalCenterMenuBean, BaseViewHolder> {
    public PersonalCenterMenuAdapter(int layoutResId, List<PersonalCenterMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterMenuBean item) {
        // getImage must return a drawable resource id, since setImageResource takes an id, not a
        // URL.
        helper.setText(R.id.tv_title, item.getTitle())
                .setImageResource(R.id.iv_image, item.getImage());
    }


}
