/*
 * Renders order cards for one order tab, where the tab code passed in as type decides the status
 * label and which action buttons show on every card. Each card shows the order number, goods count
 * and total, then rebuilds an inner vertical list with one inflated row per ordered item. The
 * three buttons are child clicks for the host screen, while a per-item comment link starts
 * OrderevaluationActivity directly.
 */
package com.example.smallponyshop.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.OrderevaluationActivity;
import com.example.smallponyshop.bean.MyOrderListBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderListBean, BaseViewHolder> {
    /**
     * Tab code fixed at construction and compared with equals, so it must not be null. Codes 1, 7,
     * 2, 3, 4 and 6 are handled; any other code leaves the label empty and runs no button branch.
     */
    private String type;

    public MyOrderListAdapter(int layoutResId, List<MyOrderListBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListBean item) {
        // Each line keeps the previous value unless its code matches, so at most one label
        // applies, e.g. type 3 yields 待收货.
        String order_status = "";
        order_status = type.equals("1") ? "待支付" : order_status;
        order_status = type.equals("7") ? "待分享" : order_status;
        order_status = type.equals("2") ? "待发货" : order_status;
        order_status = type.equals("3") ? "待收货" : order_status;
        order_status = type.equals("4") ? "待评价" : order_status;
        order_status = type.equals("6") ? "已完成" : order_status;


        // Buttons are registered for child clicks before their texts are set per code, so btn_one
        // and btn_two can stand for different actions on different tabs; the host's child click
        // listener receives the tapped view.
        helper.setText(R.id.tv_order_status, order_status)
                .setText(R.id.tv_order_num, "订单号：" + item.getOrder_sn())
                .setText(R.id.goods_num_tv, "共计" + item.getTotal_goods_num() + "件商品")
                .setText(R.id.tv_total_price, "¥ " + item.getTotal_amount())
                .addOnClickListener(R.id.btn_one)
                .addOnClickListener(R.id.btn_two)
                .addOnClickListener(R.id.btn_three);


        if (type.equals("1")) {//待支付
            helper.setText(R.id.btn_one, MyApplication.getContext().getString(R.string.cancel_order))
                    .setVisible(R.id.btn_one, true)
                    .setText(R.id.btn_two, MyApplication.getContext().getString(R.string.payment))
                    .setVisible(R.id.btn_two, true);
        }
        if (type.equals("7")) {//待分享
            helper.setText(R.id.btn_one, MyApplication.getContext().getString(R.string.cancel_order))
                    .setVisible(R.id.btn_one, false)
                    .setText(R.id.btn_two, MyApplication.getContext().getString(R.string.pt))
                    .setVisible(R.id.btn_two, true);
        }
        // setGone with false takes btn_one out of the layout entirely, unlike setVisible with
        // false in the other branches, which keeps its space.
        if (type.equals("2")) {//待发货
            helper.setGone(R.id.btn_one, false)
                    .setText(R.id.btn_two, MyApplication.getContext().getString(R.string.waiting_delivery))
                    .setVisible(R.id.btn_two, true);
        }
        if (type.equals("3")) {//待收货
            helper.setText(R.id.btn_one, MyApplication.getContext().getString(R.string.view_logistics))
                    .setVisible(R.id.btn_one, false)
                    .setText(R.id.btn_two, MyApplication.getContext().getString(R.string.confirmation_receipt))
                    .setVisible(R.id.btn_two, true);
        }
        if (type.equals("4")) {//待评价
            helper.setText(R.id.btn_one, "")
                    .setGone(R.id.btn_one, false)
                    .setText(R.id.btn_two, mContext.getString(R.string.go_comment))
                    .setGone(R.id.btn_two, false);
        }

        if (type.equals("6")) {//已完成
            helper.setText(R.id.btn_one, "")
                    .setVisible(R.id.btn_one, false)
                    .setText(R.id.btn_two, mContext.getString(R.string.order_complete))
                    .setVisible(R.id.btn_two, true);
        }


        // Clearing first matters because a recycled holder still holds the goods rows of the order
        // it showed before; without it rows would pile up.
        LinearLayout ll_goods_list = helper.getView(R.id.ll_goods_list);
        ll_goods_list.removeAllViews();
        for (int i = 0; i < item.getOrder_goods().size(); i++) {
            View inflate = View.inflate(mContext, R.layout.rl_item_order_goods_list, null);
            ImageView goods_image = inflate.findViewById(R.id.goods_image);
            TextView tv_comment = inflate.findViewById(R.id.tv_comment);
            TextView goods_name = inflate.findViewById(R.id.goods_name);
            TextView goods_price = inflate.findViewById(R.id.goods_price);
            TextView goods_attr = inflate.findViewById(R.id.goods_attr);
            TextView goods_num = inflate.findViewById(R.id.goods_num);
            // The comment link is made visible only when the order's own status is 2; otherwise
            // the inflated layout decides its state.
            if (item.getOrder_status() == 2) {
                tv_comment.setVisibility(View.VISIBLE);
            }
            // Each goods row reads its own entry at index i: cover from Constants.IP2 plus the
            // path, price after ¥, quantity after x, e.g. 2 units show x2.
            GlideUtils.load(mContext, Constants.IP2 + item.getOrder_goods().get(i).getGoods_cover(),
                    goods_image, new RequestOptions());
            goods_name.setText(item.getOrder_goods().get(i).getGoods_name());
            goods_price.setText("¥" + item.getOrder_goods().get(i).getGoods_price());
            goods_num.setText("x" + item.getOrder_goods().get(i).getGoods_num());
            goods_attr.setText(item.getOrder_goods().get(i).getSpec_key_name());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ll_goods_list.setLayoutParams(params);
            ll_goods_list.setOrientation(LinearLayout.VERTICAL);
            params.setMargins(0, 10, 0, 10);
            ll_goods_list.addView(inflate);
            // The loop index is copied into an effectively final local so the click listener can
            // capture it; e.g. the link in the second row opens the evaluation for goods index 1.
            int finalI = i;
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tapped goods entry, which is Serializable, as the "bean" extra.
                    mContext.startActivity(new Intent(mContext, OrderevaluationActivity.class)
                            .putExtra("bean", item.getOrder_goods().get(finalI)));

                }
            });
        }

    }
}
