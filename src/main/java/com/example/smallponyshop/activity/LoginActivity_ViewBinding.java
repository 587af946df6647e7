/*
 * Looks up the login screen's logo, phone icon, phone and password fields and three text buttons
 * in a root view, and stores them in the activity's fields. Clicks on the three buttons go to the
 * activity's single onViewClicked handler through debouncing listeners. The constructor does all
 * the binding at once. unbind reverses it one time: it clears the activity's fields and detaches
 * the listeners from views kept in this object, and a second call throws.
 */
package com.example.smallponyshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear its fields; unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after the activity's references are nulled.
   */
  private View boundLoginTvView;

  private View boundTvRegisterView;

  private View boundTvForgetPasView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time instead of as a later null.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
    target.etPas = Utils.findRequiredViewAsType(source, R.id.et_pas, "field 'etPas'", EditText.class);
    View view;
    // One local is reused for each clickable view: it is found, cast into its field, remembered
    // for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    boundLoginTvView = view;
    // The debouncing listener drops a click that follows another too closely. All three buttons
    // call the same handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    boundTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pas, "field 'tvForgetPas' and method 'onViewClicked'");
    target.tvForgetPas = Utils.castView(view, R.id.tv_forget_pas, "field 'tvForgetPas'", TextView.class);
    boundTvForgetPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.ivPhone = null;
    target.etPhoneNum = null;
    target.etPas = null;
    target.loginTv = null;
    target.tvRegister = null;
    target.tvForgetPas = null;

    boundLoginTvView.setOnClickListener(null);
    boundLoginTvView = null;
    boundTvRegisterView.setOnClickListener(null);
    boundTvRegisterView = null;
    boundTvForgetPasView.setOnClickListener(null);
    boundTvForgetPasView = null;
  }
}
