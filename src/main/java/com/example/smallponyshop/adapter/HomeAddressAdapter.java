/*
 * Lists addresses as one line of province, city, district and detail text joined without
 * separators, a line of name and phone, and a check icon showing the default address.
 */
package com.example.smallponyshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.AddressListBean;

import java.util.List;

public class HomeAddressAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {
    public HomeAddressAdapter(int layoutResId, List<AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        helper.setText(R.id.tv_bt, item.getProvince_id_text() + item.getCity_id_text() + item.getDistrict_id_text() + item.getDetail())
                .setText(R.id.tv_xm, item.getName() + "   " + item.getMobile());
        // is_default 1 shows the chosen icon and 0 the unchosen one; any other value sets no icon.
        if (item.getIs_default() == 1) {
            helper.setImageResource(R.id.check_iv, R.drawable.choose);
        } else if (item.getIs_default() == 0) {
            helper.setImageResource(R.id.check_iv, R.drawable.weixuan);
        }
    }
}
