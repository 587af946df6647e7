/*
 * Looks up ForgetPasswordActivity's views by id inside a source view and stores them on the
 * activity's fields. The obtain-code and submit views also get click listeners, and both listeners
 * call the same onViewClicked handler. unbind undoes this one time: it nulls the fields and
 * removes both listeners. A second call to unbind throws.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

/**
 * Binds ForgetPasswordActivity's views by id and sends their clicks to the annotated methods.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Held apart from the activity field so unbind can still reach the view and remove its listener
   * after target.tvObtainCode has been set to null.
   */
  private View tvObtainCodeView;

  private View tvSubmitView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // Fetched as a plain View first because it serves both as the field value and as the click
    // source. findRequiredView throws with this description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onViewClicked'");
    target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
    tvObtainCodeView = view;
    // The debouncing listener drops repeat taps that land before the first one is handled, so a
    // fast double tap reaches onViewClicked only once. The clicked view is passed on so the single
    // handler can tell the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'etNewPas'", EditText.class);
    target.etConfirmPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pas, "field 'etConfirmPas'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etMobile = null;
    target.etVerificationCode = null;
    target.tvObtainCode = null;
    target.etNewPas = null;
    target.etConfirmPas = null;
    target.tvSubmit = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured.
    tvObtainCodeView.setOnClickListener(null);
    tvObtainCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
