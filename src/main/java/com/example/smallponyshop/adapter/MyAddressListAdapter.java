/*
 * Lists saved addresses with name, phone and the joined province, city, district and detail text,
 * and shows whether each one is the default. Taps on the default toggle, edit and delete views are
 * registered as child clicks for the hosting screen to handle.
 */
package com.example.smallponyshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.AddressListBean;

import java.util.List;

public class MyAddressListAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {

    public MyAddressListAdapter(int layoutResId, List<AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_mobile, item.getMobile())
                .setText(R.id.tv_address, item.getProvince_id_text() + item.getCity_id_text() + item.getDistrict_id_text() + item.getDetail())
                .addOnClickListener(R.id.ll_default)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);

        // is_default 1 shows the default-address label with the chosen icon, 0 shows the
        // set-default label with the unchosen icon.
        if (item.getIs_default() == 1) {
            helper.setText(R.id.tv_check, R.string.default_address);
            helper.setImageResource(R.id.iv_check, R.drawable.choose);
        } else if (item.getIs_default() == 0) {
            helper.setText(R.id.tv_check, R.string.set_default);
            helper.setImageResource(R.id.iv_check, R.drawable.weixuan);
        }
    }
}
