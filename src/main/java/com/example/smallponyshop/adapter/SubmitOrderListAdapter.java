/*
 * Binds one store group on the order-confirm screen: the store name and a nested vertical list of
 * that store's cart lines, shown by a SubmitOrderGoodsListAdapter.
 */
package com.example.smallponyshop.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.ConfirmOrderBean;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.view.RecyclerSpacingItemDecoration;

import java.util.List;

public class SubmitOrderListAdapter extends BaseQuickAdapter<ConfirmOrderBean.CartdataBean, BaseViewHolder> {

    public SubmitOrderListAdapter(int layoutResId, List<ConfirmOrderBean.CartdataBean> cartdata) {
        super(layoutResId, cartdata);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.CartdataBean item) {
        helper.setText(R.id.shop_name, item.getStoreinfo().getName());

        RecyclerView recyclerView = helper.getView(R.id.rl_goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing of 3 dp between goods lines, converted to pixels for this device and drawn in
        // white.
        RecyclerSpacingItemDecoration itemDecoration = new RecyclerSpacingItemDecoration(mContext, RecyclerView.VERTICAL, DensityUtils.dp2px(mContext, 3), 0, 0,
                mContext.getResources().getColor(R.color.white));//设置item间隔
        // A recycled row keeps its nested list's spacing, so only a fresh list gets it.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // A new nested adapter is created on each bind, so a recycled row shows exactly the cart
        // lines of the store now bound to it.
        SubmitOrderGoodsListAdapter adapter = new SubmitOrderGoodsListAdapter(R.layout.rl_item_order_goods_list1, item.getCartlist());
        recyclerView.setAdapter(adapter);
    }
}
