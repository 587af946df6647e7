/*
 * Renders the cart as one row per shop, each holding a nested goods list built with
 * ShopCartGoodsAdapter. Taps on the shop checkbox or on a goods checkbox update the beans' choosed
 * flags. They are then reported through CheckGroupListener, with -1 as the child position for a
 * whole-shop tap. Quantity increase and decrease taps from a nested list are passed to
 * EditShopCartNumGroupListener with the shop position added. Both listeners are called without a
 * null check, so they must be set before the user taps.
 */
package com.example.smallponyshop.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.ShopCartListBean;
import com.example.smallponyshop.interfaces.CheckChildListener;
import com.example.smallponyshop.interfaces.CheckGroupListener;
import com.example.smallponyshop.interfaces.EditShopCartNumGroupListener;
import com.example.smallponyshop.interfaces.EditShopCartNumListener;
import com.example.smallponyshop.interfaces.OnItemMoneyClickListener;
import com.example.smallponyshop.utils.DensityUtils;
import com.example.smallponyshop.view.RecyclerSpacingItemDecoration;

import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartListBean, BaseViewHolder> {

    public ShopCartAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ShopCartAdapter(int layoutResId, List<ShopCartListBean> data) {
        super(layoutResId, data);
    }

    private OnItemMoneyClickListener onItemMoneyClickListener;
    private CheckGroupListener checkGroupListener;
    private EditShopCartNumGroupListener editShopCartNumListener1;
    /**
     * isCheck and isCheck1 are shared by every shop row and rewritten on each goods tap; only
     * isCheck1 is written back to the bean.
     */
    public int isCheck = 0;
    public boolean isCheck1;

    public void setEditShopCartNumListener1(EditShopCartNumGroupListener editShopCartNumListener1) {
        this.editShopCartNumListener1 = editShopCartNumListener1;
    }

    public void setOnItemMoneyClickListener(OnItemMoneyClickListener onItemMoneyClickListener) {
        this.onItemMoneyClickListener = onItemMoneyClickListener;
    }

    public void setCheckGroupListener(CheckGroupListener checkGroupListener) {
        this.checkGroupListener = checkGroupListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartListBean item) {
        CheckBox ck_shop_select = helper.getView(R.id.ck_shop_select);
        RecyclerView recyclerView = helper.getView(R.id.rl_goods);
        helper.setText(R.id.tv_shop_name, item.getStoreinfo().getName());
        ck_shop_select.setChecked(item.isChoosed());
        // A new layout manager and goods adapter are made on every bind, so the nested list always
        // shows this shop's current cartlist.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A recycled row keeps its nested list's divider, so only a fresh list gets one.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new RecyclerSpacingItemDecoration(mContext,
                    RecyclerView.VERTICAL, DensityUtils.dp2px(mContext, 1), 0, 0,
                    mContext.getResources().getColor(R.color.gray1)));
        ShopCartGoodsAdapter shopCartGoodsAdapter = new ShopCartGoodsAdapter(R.layout.lv_item_shop_cart_goods, item.getCartlist());
        recyclerView.setAdapter(shopCartGoodsAdapter);
        // This position is taken at bind time and is the one every callback below reports.
        int position = helper.getAdapterPosition();
        ck_shop_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled itself when onClick runs, so its state is the user's
                // new choice.
                item.setChoosed(((CheckBox) v).isChecked());
                ck_shop_select.setChecked(((CheckBox) v).isChecked());
                checkGroupListener.checkGroup(position, -1, ((CheckBox) v).isChecked());
            }
        });
        shopCartGoodsAdapter.setCheckChildListener(new CheckChildListener() {
            @Override
            public void checkChild(int childPosition, boolean isChecked) {

                // the shop counts as checked only when all of its goods are checked
                for (int i = 0; i < item.getCartlist().size(); i++) {
                    if (!item.getCartlist().get(i).isChoosed()) {
                        isCheck = 0;
                        isCheck1 = false;
                        break;
                    } else {
                        isCheck = 1;
                        isCheck1 = true;
                    }
                }
                item.setChoosed(isCheck1);
                // The shop flag is recomputed before the group listener gets the shop position,
                // the goods position and its new state.
                checkGroupListener.checkGroup(position, childPosition, isChecked);

            }
        });
        shopCartGoodsAdapter.setEditShopCartNumListener(new EditShopCartNumListener() {

            @Override
            public void doIncrease(int childPosition, View showCountView, boolean isChecked1) {
                // The shop position is added, so the listener can find the goods as cartlist entry
                // childPosition of that shop.
                editShopCartNumListener1.doIncrease1(position, childPosition, showCountView, isChecked1);

            }

            @Override
            public void doDecrease(int childPosition, View showCountView, boolean isChecked1) {
                editShopCartNumListener1.doDecrease1(position, childPosition, showCountView, isChecked1);
            }

            @Override
            public void childDelete(int childPosition) {

            }
        });
    }


}
