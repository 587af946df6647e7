/*
 * Connects OrderDetailsActivity's eleven view fields to views found by id and disconnects them in
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument form
 * accepts any root. Each lookup uses findRequiredViewAsType, which throws if the id is absent or
 * the view has another class, so the activity's layout must contain all eleven ids. unbind clears
 * target first and then every field, and a second call throws IllegalStateException.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

/**
 * Binds OrderDetailsActivity's views by id.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // llGoodsList must be a LinearLayout, because the activity inflates goods rows and adds them
    // into it.
    target.llGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_list, "field 'llGoodsList'", LinearLayout.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references into the view tree, so the activity no
    // longer holds its views after unbind.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvOrderStatus = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.llGoodsList = null;
    target.goodsNumTv = null;
    target.tvTotalPrice = null;
    target.tvOrderNum = null;
    target.tvTime = null;
  }
}
