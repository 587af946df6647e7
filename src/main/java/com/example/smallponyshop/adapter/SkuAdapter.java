/*
 * Builds the spec picker on a goods detail screen: one row per spec group, with the group's name
 * and value chips created in code. Tapping a chip clears the other values in its group and toggles
 * the tapped one. It then stores the group's chosen id and label in two arrays indexed by row
 * position. The ids are joined with commas and compared to every sku key: a match reports code 13
 * with that sku's price, key name and key, and otherwise code 12 reports the joined labels.
 * setSelectAttrListener must be called before any tap, because clicks call the listener without a
 * check.
 */
package com.example.smallponyshop.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.GoodsDetailsBean;
import com.example.smallponyshop.interfaces.SelectAttrListener;

import java.util.List;

public class SkuAdapter extends BaseQuickAdapter<GoodsDetailsBean.SpecListBean, BaseViewHolder> {
    private SelectAttrListener selectAttrListener;

    public void setSelectAttrListener(SelectAttrListener selectAttrListener) {
        this.selectAttrListener = selectAttrListener;
    }

    private List<GoodsDetailsBean.GoodsSkuBean> skuBeanList;

    /**
     * These are parallel slots, one per spec row: strs holds the chosen value id used for sku
     * matching, and strs1 holds the "name:value" label sent when no sku matches.
     */
    private String[] strs, strs1;//存放sku的选中属性数组

    public SkuAdapter(List<GoodsDetailsBean.SpecListBean> data1, List<GoodsDetailsBean.GoodsSkuBean> skuBeanList) {
        super(R.layout.item_sku, data1);
        this.skuBeanList = skuBeanList;
        //全选中的sku
        strs = new String[data1.size()];
        strs1 = new String[data1.size()];
        //初始化
        for (int i = 0; i < data1.size(); i++) {
            strs1[i] = "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean.SpecListBean item) {
        //属性名称
        helper.setText(R.id.attr_name, item.getName());
        //属性值
        ViewGroup container = helper.getView(R.id.flow_layout);
        // A recycled holder keeps the chips from its last bind, so they are cleared first;
        // otherwise chips would pile up on each rebind.
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }
        for (GoodsDetailsBean.SpecListBean.ValueBean attr : item.getValue()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//包裹一个根据内容决定
            layoutParams.setMargins(5, 5, 20, 0);
            TextView text = new TextView(mContext);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(9);
            text.setPadding(25, 15, 25, 15);
            text.setLayoutParams(layoutParams);
            int textColor = attr.isSelect() ? mContext.getResources().getColor(R.color.red) :
                    mContext.getResources().getColor(R.color.black1);
            text.setTextColor(textColor);
            int background = attr.isSelect() ? R.drawable.shape_select : R.drawable.shape_normal;
            text.setBackgroundResource(background);
            text.setText(attr.getValue());
            // The row position is captured at bind time and used as this group's slot in strs and
            // strs1.
            text.setOnClickListener(new SkuOnClickListener(item, attr, helper.getAdapterPosition()));
            container.addView(text);
        }
    }

    //  <----------------------------------------------------attr 属性选择 begin------------------------------------

    private class SkuOnClickListener implements View.OnClickListener {
        private GoodsDetailsBean.SpecListBean item;
        private GoodsDetailsBean.SpecListBean.ValueBean attr;
        private int pos;

        public SkuOnClickListener(GoodsDetailsBean.SpecListBean item, GoodsDetailsBean.SpecListBean.ValueBean attr, int pos) {
            this.item = item;
            this.attr = attr;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // The new state is computed before the loop clears every flag in the group. A second
            // tap on a chosen value therefore deselects it, and a tap on another value selects
            // only that one.
            boolean select = !attr.isSelect();
            for (GoodsDetailsBean.SpecListBean.ValueBean v1 : item.getValue()) {
                v1.setSelect(false);
            }
            attr.setSelect(select);
            // Choosing a value in the first group sends code 11 with empty fields first; the match
            // result (13 or 12) still follows in the same click.
            if (pos == 0 && attr.isSelect()) {
                selectAttrListener.select(11, "", "", "", "");
            }
            //确定sku的名字
            if (attr.isSelect()) {
                strs[pos] = attr.getId() + "";
                strs1[pos] = item.getName() + ":" + attr.getValue();
            } else {
                strs[pos] = "";
                strs1[pos] = "";
            }

            //所选规格之间都加上逗号，否则后面循环key_name就不准确
            StringBuffer stringBuffer = new StringBuffer();
            // Example: with two groups holding ids 3 and 7, the buffer becomes "3,7,", and the
            // trailing comma is cut before comparing, giving "3,7".
            for (int i = 0; i < strs.length; i++) {
                stringBuffer.append(strs[i] + ",");
            }
            //所选规格名称之间用空格分隔
            StringBuffer stringBuffer1 = new StringBuffer();
            for (int i = 0; i < strs1.length; i++) {
                stringBuffer1.append(strs1[i] + " ");
            }
            notifyDataSetChanged();
            for (int i = 0; i < skuBeanList.size(); i++) {
                // The loop stops at the first sku whose key equals the joined ids, so code 12 is
                // sent only when none matches.
                if (stringBuffer.substring(0, stringBuffer.length() - 1).equals(skuBeanList.get(i).getKey())) {
                    selectAttrListener.select(13, skuBeanList.get(i).getPrice(), skuBeanList.get(i).getKey_name(), skuBeanList.get(i).getKey() + "", "");
                    return;
                }
            }
            // No sku matches: send code 12 once with the joined label.
            selectAttrListener.select(12, "", stringBuffer1.toString(), "", "");
        }
    }
}
