/*
 * Binds the balance screen's ten view fields from a root view. Clicks on the Alipay row, the
 * WeChat row and the confirm button go to the activity's onViewClicked through debouncing
 * listeners. The constructor does every lookup in one pass. unbind can run only once: it nulls the
 * activity's fields, then removes the three listeners using references kept here.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared.
   */
  private MyBalanceActivity target;

  /**
   * The rows and the button are kept here so their listeners can be detached even after the
   * activity's fields are nulled.
   */
  private View boundLineAlipayView;

  private View boundLineWeChatView;

  private View boundTvSureView;

  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if an id is missing or the view type differs, so
    // layout mismatches fail at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The check boxes get no listener of their own; only the enclosing rows react to clicks, and
    // the activity updates both boxes from there.
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckBox.class);
    View view;
    // Each clickable view follows the same steps: it is found, cast into its field, remembered for
    // unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.line_alipay, "field 'lineAlipay' and method 'onViewClicked'");
    target.lineAlipay = Utils.castView(view, R.id.line_alipay, "field 'lineAlipay'", LinearLayout.class);
    boundLineAlipayView = view;
    // The debouncing listener drops a click that follows another too closely before it can reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckWeChat = Utils.findRequiredViewAsType(source, R.id.ck_weChat, "field 'ckWeChat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.line_weChat, "field 'lineWeChat' and method 'onViewClicked'");
    target.lineWeChat = Utils.castView(view, R.id.line_weChat, "field 'lineWeChat'", LinearLayout.class);
    boundLineWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    boundTvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.ckAlipay = null;
    target.lineAlipay = null;
    target.ckWeChat = null;
    target.lineWeChat = null;
    target.llPayType = null;
    target.tvSure = null;

    // The listeners are removed last, after the fields, through this object's own references.
    boundLineAlipayView.setOnClickListener(null);
    boundLineAlipayView = null;
    boundLineWeChatView.setOnClickListener(null);
    boundLineWeChatView = null;
    boundTvSureView.setOnClickListener(null);
    boundTvSureView = null;
  }
}
