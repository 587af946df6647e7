/*
 * Builds a bottom dialog for choosing a product spec and quantity, reached through one lazily
 * created shared instance. displayDialog stores the goods, price, image and type in fields, fills
 * the views, and registers this object as the SkuAdapter's SelectAttrListener, so later select
 * callbacks update those same views. Tapping confirm sends the chosen attribute id and the
 * quantity text to the static OnClickListeners, which setOnClickListeners must have set
 * beforehand. Each call overwrites the view fields, so select only touches the most recently built
 * dialog.
 */
package com.example.smallponyshop.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.SkuAdapter;
import com.example.smallponyshop.bean.GoodsDetailsBean;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.interfaces.OnClickListeners;
import com.example.smallponyshop.interfaces.SelectAttrListener;
import com.example.smallponyshop.view.GlideCorner;

public class AddShopCartDialogUtils implements SelectAttrListener {

    /**
     * Static, so the listener set through the shared instance applies to every dialog this class
     * builds.
     */
    public static OnClickListeners onClickListeners;
    /**
     * attrid keeps the last id passed to select and is reset to empty for each new dialog, so
     * confirming without picking a spec sends an empty id.
     */
    private String goods_price,goods_image,attrid,type;
    private GoodsDetailsBean goodsDetailsBean;
    private TextView tv_goods_price,tv_num,tv_attr;
    private ImageView tv_goods_image;


    /**
     * The nested holder class is initialized only on the first call, which creates the single
     * instance once; every later call returns that same object.
     */
    public static AddShopCartDialogUtils getInstance() {
        return AddShopCartDialogUtilsHolder.sInstance;
    }

    private static class AddShopCartDialogUtilsHolder{
        private static final AddShopCartDialogUtils sInstance = new AddShopCartDialogUtils();
    }


    public void setOnClickListeners(OnClickListeners onClickListener){
        this.onClickListeners= onClickListener;
    }

    public Dialog displayDialog(Activity mContext, final GoodsDetailsBean goodsDetailsResult, String goods_price, String goods_image, String type) {
        attrid="";
        final Dialog mCartDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View addCartView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_shopcart, null);
        RecyclerView sku_recycler =  addCartView.findViewById(R.id.sku_recycler);
         tv_goods_price =  addCartView.findViewById(R.id.tv_goods_price);
         tv_goods_image =  addCartView.findViewById(R.id.iv_goods_pic);
        TextView tv_add =  addCartView.findViewById(R.id.tv_add);
        tv_attr = addCartView.findViewById(R.id.tv_attr);
        RelativeLayout  rl_reduce = addCartView.findViewById(R.id.rl_reduce);
        tv_num = addCartView.findViewById(R.id.et_num);
        TextView tv_sure = addCartView.findViewById(R.id.tv_sure);
         goodsDetailsBean=goodsDetailsResult;
         this.goods_price=goods_price;
         this.goods_image=goods_image;
         tv_goods_price.setText(goods_price);
         this.type=type;
        // Center-crops the image to fill the view first, then applies GlideCorner to all corners.
        GlideCorner transformation = new GlideCorner(8, 0, GlideCorner.CornerType.ALL);
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);

        // The image URL is Constants.IP2 followed by the goods_image path.
        Glide.with(mContext)
                .load(Constants.IP2+goods_image)
                .placeholder(R.color.gray1)
                .error(R.color.gray1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//设置缓存
                .apply(RequestOptions.bitmapTransform(multi))
                .into(tv_goods_image);
            // The spec values' select flags live on the shared bean, so they are all cleared here;
            // otherwise reopening the dialog for the same goods would show earlier selections.
            if (goodsDetailsBean.getSpec_list()!=null && goodsDetailsBean.getSpec_list().size()>0){
                sku_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                SkuAdapter skuAdapter=new SkuAdapter(goodsDetailsBean.getSpec_list(),goodsDetailsBean.getGoods_sku());
                sku_recycler.setAdapter(skuAdapter);
                for (int i = 0; i < goodsDetailsBean.getSpec_list().size(); i++) {
                    for (int j = 0; j < goodsDetailsBean.getSpec_list().get(i).getValue().size(); j++) {
                        goodsDetailsBean.getSpec_list().get(i).getValue().get(j).setSelect(false);
                    }
                }
                skuAdapter.setSelectAttrListener(this);
            }else {
                // Goods without specs show a blank attribute label, and no select callbacks
                // arrive.
                tv_attr.setText("");
            }
        mCartDialog.setContentView(addCartView);
        Window dialogWindow = mCartDialog.getWindow();
        // Anchors the dialog to the bottom, closes it on an outside tap, and sets its width to the
        // full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        mCartDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels * 1 ;
        dialogWindow.setAttributes(lp);

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type "pt" the quantity stays fixed and the plus button only shows a toast.
                if(AddShopCartDialogUtils.this.type.equals("pt")){
                    ToastUtils.showToast(mContext,"拼团商品，最多添加1件");
                }else {
                    // The quantity is parsed from the text view and can rise up to the stock
                    // count. With a stock of 3 it goes 1→2→3, and the next tap shows "最多添加3件"
                    // instead. A quantity above the stock changes nothing.
                    int nums=Integer.parseInt(tv_num.getText().toString());
                    if (nums<goodsDetailsResult.getStore_count()){
                        nums=nums+1;
                        tv_num.setText(nums+"");
                    }else if (nums==goodsDetailsResult.getStore_count()){
                        ToastUtils.showToast(mContext,"最多添加"+nums+"件");
                    }
                }
            }
        });

        // The quantity never drops below 1: a tap at 2 gives 1, and a tap at 1 is ignored.
        rl_reduce.setOnClickListener(view -> {
            int nums = Integer.parseInt(tv_num.getText().toString());
            if (nums >= 2) {
                nums=nums-1;
                tv_num.setText(nums+"");
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the raw quantity text, not a parsed number, together with the current
                // attrid.
                onClickListeners.onClick(attrid,tv_num.getText().toString());
            }
        });

        return mCartDialog;
    }

    /**
     * Handles the position codes 11, 12 and 13 coming from SkuAdapter and ignores any other value.
     * Each handled code records attrId as the current selection.
     */
    @Override
    public void select(int position, String price, String attrName, String attrId,String value) {
        Log.e("-----","pos---"+position+"---attr"+attrName+"----attrid"+attrId+"----price"+price);
        // For code 11 the base goods image is reloaded whatever value holds.
        if (position == 11) {
            attrid=attrId;
                if (value.equals("")){
                    GlideUtils.load(MyApplication.getContext(),Constants.IP2+goods_image,tv_goods_image,new RequestOptions());
                }else {
                    GlideUtils.load(MyApplication.getContext(),Constants.IP2+goods_image,tv_goods_image,new RequestOptions());
                }
        }
        if (position==12){
            attrid=attrId;
            // An attrName of two spaces resets the label to "请选择" and restores the base price and
            // image.
            if (attrName.equals("  ")){
                tv_attr.setText("请选择");
                tv_goods_price.setText(goods_price);
                GlideUtils.load(MyApplication.getContext(),Constants.IP2+goods_image,tv_goods_image,new RequestOptions());
            }else {
                tv_attr.setText(attrName);
            }
        }
        if (position==13){
            attrid=attrId;
            // For code 13 the spec's own price is shown only when type is "buy"; any other type
            // keeps the base price.
            if (type.equals("buy")){
                tv_goods_price.setText(price);
            }else {
                tv_goods_price.setText(goods_price);
            }

            // An empty attrName means nothing is selected, so the label returns to "请选择" and the
            // base image is reloaded.
            if (attrName.equals("")){
                tv_attr.setText("请选择");
                GlideUtils.load(MyApplication.getContext(),Constants.IP2+goods_image,tv_goods_image,new RequestOptions());
            }else {
                tv_attr.setText(attrName);
            }
        }
    }
}
