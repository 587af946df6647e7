/*
 * Binds group list rows with the starter's nickname and head picture, how many people are still
 * needed, and a countdown to the group's end time. The end time and the current system time are
 * parsed with the same pattern and compared. An end time already passed shows an ended label;
 * otherwise CountdownUtils drives the countdown view.
 */
package com.example.smallponyshop.adapter;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.PTlistBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.CountdownUtils;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PtListAdapter extends BaseQuickAdapter<PTlistBean, BaseViewHolder> {

    public PtListAdapter(int layoutResId, List<PTlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTlistBean item) {
        CountdownView countdownView = helper.getView(R.id.countdown);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_num, "还差" + (item.getNeed() - item.getJoin()) + "人");
        GlideUtils.load(mContext, Constants.IP2 + item.getHead_pic(), helper.getView(R.id.iv_head), new RequestOptions());
        // Rows with a null or empty end time skip this block and keep the countdown state the view
        // already had.
        if (item.getFound_end_time()!=null&&!item.getFound_end_time().equals("")) {
            String currunnTime = StringUtils.getSystemTime1();
            String expirationTime = item.getFound_end_time();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date cd = df.parse(currunnTime);
                Date p = df.parse(expirationTime);
                Long endTime = p.getTime();
                // An end time equal to the current time already counts as ended.
                if (endTime <= cd.getTime()) {
                    countdownView.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_sy, "已结束");
                } else {
                    // A recycled row of an ended group gets its countdown and label back.
                    countdownView.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_sy, "剩余");
                    // The tv_go_pt child click is registered only in this running branch.
                    helper.addOnClickListener(R.id.tv_go_pt);
                    CountdownUtils.getCounDown(countdownView, item.getFound_end_time());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }


}
