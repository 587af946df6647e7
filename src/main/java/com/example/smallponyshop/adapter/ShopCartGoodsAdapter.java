/*
 * Binds the goods rows nested inside one cart shop: name, spec text, price, quantity, a rounded
 * cover image, and a checkbox set from the item's selected flag. A checkbox tap updates choosed
 * and reports to CheckChildListener. Plus, minus and delete taps are passed with the row position
 * to EditShopCartNumListener. Those two listeners are the ones ShopCartAdapter installs, and both
 * must be set before a row is tapped.
 */
package com.example.smallponyshop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.ShopCartListBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.interfaces.CheckChildListener;
import com.example.smallponyshop.interfaces.EditShopCartNumListener;
import com.example.smallponyshop.interfaces.LookMoreListener;
import com.example.smallponyshop.view.GlideCorner;

import java.util.List;

public class ShopCartGoodsAdapter extends BaseQuickAdapter<ShopCartListBean.CartlistBean, BaseViewHolder> {
    private CheckChildListener checkChildListener;
    private EditShopCartNumListener editShopCartNumListener;
    private LookMoreListener lookMoreListener;

    public void setCheckChildListener(CheckChildListener checkChildListener) {
        this.checkChildListener = checkChildListener;
    }

    public EditShopCartNumListener getEditShopCartNumListener() {
        return editShopCartNumListener;
    }

    public void setEditShopCartNumListener(EditShopCartNumListener editShopCartNumListener) {
        this.editShopCartNumListener = editShopCartNumListener;
    }

    public void setLookMoreListener(LookMoreListener lookMoreListener) {
        this.lookMoreListener = lookMoreListener;
    }

    public ShopCartGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ShopCartGoodsAdapter(int layoutResId, List<ShopCartListBean.CartlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartListBean.CartlistBean item) {
        CheckBox ck_goods_select = helper.getView(R.id.ck_goods_select);
        final TextView add_goods_Num = helper.getView(R.id.add_goods_Num);
        final TextView reduce_goodsNum = helper.getView(R.id.reduce_goodsNum);
        final TextView edit_goods_Num = helper.getView(R.id.edit_goods_Num);
        final TextView tv_goods_attr = helper.getView(R.id.tv_goods_attr);
        // An empty spec string hides the attribute label while keeping its space. getSpec_key_name
        // must not be null, since equals is called on it.
        if (item.getSpec_key_name().equals(""))
            tv_goods_attr.setVisibility(View.INVISIBLE);
        else
            tv_goods_attr.setVisibility(View.VISIBLE);
        // The count is turned into a String by concatenation because BaseViewHolder's setText with
        // an int takes it as a string resource id.
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_goods_attr, item.getSpec_key_name())
                .setText(R.id.tv_goods_price, "¥" + item.getGoods_price())
                .setText(R.id.edit_goods_Num, "" + item.getGoods_num());
        int radius = 10, margin = 0;
        GlideCorner glideCorner = new GlideCorner(radius, margin, GlideCorner.CornerType.ALL);
        // MultiTransformation applies CenterCrop first and then the corner transformation, so the
        // corners are cut on the cropped image.
        MultiTransformation mt = new MultiTransformation(new CenterCrop(), glideCorner);
        // gray1 fills the view while loading and on failure. RESOURCE caching keeps the
        // transformed result on disk, not the source image.
        Glide.with(mContext).load(Constants.IP2 + item.getGoods_cover())
                .placeholder(R.color.gray1).error(R.color.gray1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(mt)).into((ImageView) helper.getView(R.id.iv_goods_image));
        // Selected values other than 0 or 1 leave the box as the recycled view had it.
        if (item.getSelected() == 0) {
            ck_goods_select.setChecked(false);
        } else if (item.getSelected() == 1) {
            ck_goods_select.setChecked(true);
        }
        // This position is taken at bind time and is passed unchanged to every listener below.
        int position = helper.getAdapterPosition();
        ck_goods_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the tap, the box is set to the opposite of the stored selected flag, and
                // that resulting state is what choosed keeps and checkChild reports.
                if (item.getSelected() == 1) {
                    ck_goods_select.setChecked(false);
                } else if (item.getSelected() == 0) {
                    ck_goods_select.setChecked(true);
                }
                // Only choosed records the new state; selected is left as it was bound.
                item.setChoosed(((CheckBox) v).isChecked());
                checkChildListener.checkChild(position, ((CheckBox) v).isChecked());
            }
        });
        add_goods_Num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity TextView is handed over so the listener can change the shown count,
                // and the box's current state goes with it.
                editShopCartNumListener.doIncrease(position, edit_goods_Num, ck_goods_select.isChecked());
            }
        });
        reduce_goodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editShopCartNumListener.doDecrease(position, edit_goods_Num, ck_goods_select.isChecked());

            }
        });
        helper. getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Only the position is reported; this adapter removes nothing itself.
              editShopCartNumListener.childDelete(position);
            }
        });
    }
}
