package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

/**
 * Only tvObtainCode and tvSubmit get click listeners, and both go to onViewClicked. The other
 * views are only looked up.
 */
public class ModifyPasActivity_ViewBinding implements Unbinder {
  private ModifyPasActivity target;

  private View boundTvObtainCodeView;

  private View boundTvSubmitView;

  public ModifyPasActivity_ViewBinding(ModifyPasActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasActivity_ViewBinding(final ModifyPasActivity target, View source) {
    this.target = target;

    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    View view;
    // findRequiredView throws when the id is missing from the layout. The string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onViewClicked'");
    target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
    // Kept so unbind can remove this listener.
    boundTvObtainCodeView = view;
    // Repeat taps are dropped until the main thread re-enables the listener after the previous
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    boundTvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLine and vLine are looked up without a type because their fields are plain View.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.etOldPas = Utils.findRequiredViewAsType(source, R.id.et_old_pas, "field 'etOldPas'", EditText.class);
    target.etNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'etNewPas'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPasActivity target = this.target;
    // A second unbind throws. target is cleared first so that repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etVerificationCode = null;
    target.tvObtainCode = null;
    target.tvSubmit = null;
    target.tvLine = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.vLine = null;
    target.rl = null;
    target.llConfirm = null;
    target.etOldPas = null;
    target.etNewPas = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    boundTvObtainCodeView.setOnClickListener(null);
    boundTvObtainCodeView = null;
    boundTvSubmitView.setOnClickListener(null);
    boundTvSubmitView = null;
  }
}
