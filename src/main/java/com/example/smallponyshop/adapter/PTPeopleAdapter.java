/*
 * Fills the rows for a PTDetailsBean's TeamFollowBean entries with each follower's head picture,
 * loaded through GlideUtils. The name label is shown only on the first row.
 */
package com.example.smallponyshop.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.PTDetailsBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class PTPeopleAdapter extends BaseQuickAdapter<PTDetailsBean.TeamFollowBean, BaseViewHolder> {
    public PTPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PTPeopleAdapter(int layoutResId, List<PTDetailsBean.TeamFollowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTDetailsBean.TeamFollowBean item) {
        TextView re_yh = helper.getView(R.id.name_tv);
        int pos = helper.getAdapterPosition();

        // The name label is visible only for the row at adapter position 0.
        if (pos == 0) {
            re_yh.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space on the other rows.
            re_yh.setVisibility(View.INVISIBLE);
        }
        // The stored head picture path is relative, so Constants.IP2 is put in front of it to form
        // the address given to Glide.
        GlideUtils.load(mContext, Constants.IP2 + item.getFollow_user_head_pic(), helper.getView(R.id.iv_head), new RequestOptions());

    }
}
