/*
 * Connects RegisterActivity to its layout. It finds each view by id under the source view and
 * stores it into the activity's fields. It hooks the obtain-code button, the register button and
 * the agreement link to the activity's onViewClicked, which tells them apart by view id. The click
 * views are kept in their own fields so unbind can remove the listeners after clearing the
 * activity's references. unbind works once for each binding.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three view fields exist so unbind can reach the clicked views. The agreement link has no
   * activity field that could hold it.
   */
  private View viewObtainCode;

  private View viewRegister;

  private View viewRegistrationAgreement;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's layout has to be in place before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // Looked up once as a plain View and then cast, because the same view fills a field and also
    // receives a listener. A view of the wrong type fails in castView, with the field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onViewClicked'");
    target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
    viewObtainCode = view;
    // Each listener is debounced: clicks that arrive before the previous one has been handled on
    // the main thread are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'etNewPas'", EditText.class);
    target.etConfirmPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pas, "field 'etConfirmPas'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.et_id_card_num, "field 'etIdCardNum'", EditText.class);
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ckAgree'", CheckBox.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The agreement link only needs a click handler, so the view is kept here and not cast into an
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_registration_agreement, "method 'onViewClicked'");
    viewRegistrationAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rl = null;
    target.etMobile = null;
    target.etVerificationCode = null;
    target.tvObtainCode = null;
    target.etNewPas = null;
    target.etConfirmPas = null;
    target.etInviteCode = null;
    target.tvRegister = null;
    target.llConfirm = null;
    target.etIdCardNum = null;
    target.ckAgree = null;
    target.etName = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, after which
    // the click views are dropped as well.
    viewObtainCode.setOnClickListener(null);
    viewObtainCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewRegistrationAgreement.setOnClickListener(null);
    viewRegistrationAgreement = null;
  }
}
