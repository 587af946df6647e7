/*
 * Binds PayPasActivity's eight annotated views by id and routes clicks on the code and submit
 * views to its onViewClicked. Both click listeners are debouncing ButterKnife listeners, so quick
 * repeated taps are not sent twice. The two clickable views are also kept in fields of their own,
 * so unbind can remove their listeners after clearing the activity's fields; the binding holds the
 * activity until then.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

public class PayPasActivity_ViewBinding implements Unbinder {
  private PayPasActivity target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View tvObtainCodeView;

  private View tvRegisterView;

  @UiThread
  public PayPasActivity_ViewBinding(PayPasActivity target) {
    // With no source given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasActivity_ViewBinding(final PayPasActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener, and the error text names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onViewClicked'");
    // castView fails here if the view is not a TextView.
    target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
    tvObtainCodeView = view;
    // The listener calls the activity's handler with the clicked view, and that handler switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPayPas = Utils.findRequiredViewAsType(source, R.id.et_pay_pas, "field 'etPayPas'", EditText.class);
    target.etConfirmPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pas, "field 'etConfirmPas'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasActivity target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etMobile = null;
    target.etVerificationCode = null;
    target.tvObtainCode = null;
    target.etPayPas = null;
    target.etConfirmPas = null;
    target.tvRegister = null;

    // Removing the listeners drops their reference to the activity held by the anonymous classes.
    tvObtainCodeView.setOnClickListener(null);
    tvObtainCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
