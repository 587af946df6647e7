/*
 * Shows one order. initView sets the toolbar and sets the status label from the "type" extra.
 * initData requests the order by its "id" extra through ApiService.myOrderDetails. The response
 * fills the consignee, totals, order number and time, then rebuilds llGoodsList with one inflated
 * row per item. The status comes from the extra and not from the response, so it shows whatever
 * the calling list passed in.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.MyOrderListBean;
import com.example.smallponyshop.bean.OrderDetailsBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情，extras：id（订单 id）、type（订单列表的状态码）
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.ll_goods_list)
    LinearLayout llGoodsList;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("订单详情");
        toolbar.setNavigationOnClickListener(v -> finish());
        tvOrderStatus.setText(statusText(getIntent().getStringExtra("type")));
    }

    /**
     * Maps a list status code to its label, using the same six codes as MyOrderActivity's SCENES;
     * null or any other code gives an empty string, which leaves the status view blank.
     */
    private static String statusText(String type) {
        if ("1".equals(type)) return "待支付";
        if ("7".equals(type)) return "待分享";
        if ("2".equals(type)) return "待发货";
        if ("3".equals(type)) return "待收货";
        if ("4".equals(type)) return "待评价";
        if ("6".equals(type)) return "已完成";
        return "";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Map<String, String> map = new HashMap<>();
        // A missing "id" extra puts a null value into the map, which HashMap allows.
        map.put("id", getIntent().getStringExtra("id"));
        addSubscribe(create(ApiService.class).myOrderDetails(map), new BaseObserver<OrderDetailsBean>(this) {
            @Override
            protected void onSuccess(OrderDetailsBean bean, String message) {
                if (bean == null) return;
                nameTv.setText(bean.getName());
                phoneTv.setText(bean.getMobile());
                addressTv.setText(bean.getAddress());
                // For example, total_goods_num 3 and total_amount 59.90 produce the labels 共计3件商品
                // and ¥ 59.90.
                goodsNumTv.setText("共计" + bean.getTotal_goods_num() + "件商品");
                tvTotalPrice.setText("¥ " + bean.getTotal_amount());
                tvOrderNum.setText("订单号：" + bean.getOrder_sn());
                tvTime.setText("下单时间：" + bean.getCreated_at());
                // Old rows are removed before new ones are added, so a repeated response does not
                // duplicate the goods; a null goods list leaves the container empty after the text
                // fields are set.
                llGoodsList.removeAllViews();
                if (bean.getOrder_goods() == null) return;
                for (MyOrderListBean.OrderGoodsBean goods : bean.getOrder_goods()) {
                    // Each row is inflated with no parent, so the root layout attributes in the
                    // item XML are not applied and addView gives the row the container's default
                    // parameters.
                    View row = View.inflate(mContext, R.layout.rl_item_order_goods_list, null);
                    // The cover path is joined to Constants.IP2 by concatenation. Items use
                    // MyOrderListBean.OrderGoodsBean, the same item type as the order list.
                    GlideUtils.load(mContext, Constants.IP2 + goods.getGoods_cover(),
                            row.findViewById(R.id.goods_image), new RequestOptions());
                    ((TextView) row.findViewById(R.id.goods_name)).setText(goods.getGoods_name());
                    ((TextView) row.findViewById(R.id.goods_price)).setText("¥" + goods.getGoods_price());
                    ((TextView) row.findViewById(R.id.goods_num)).setText("x" + goods.getGoods_num());
                    ((TextView) row.findViewById(R.id.goods_attr)).setText(goods.getSpec_key_name());
                    llGoodsList.addView(row);
                }
            }

            @Override
            protected void onFail(int code, String message) {
                // On failure the text fields keep whatever text the layout gives them; only the
                // status label set in initView is filled.
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
