/*
 * Connects PersonDataActivity to its layout. The constructor finds each view by id under the
 * source view and stores it into the activity's fields. It also attaches click listeners to the
 * head-image row and the ll_paypas row, and both listeners call the activity's onViewClicked.
 * unbind reverses this work and can succeed only once for each binding.
 */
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonDataActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Setting it to null marks the binding as cleared, and that is how a
   * second unbind is detected.
   */
  private PersonDataActivity target;

  /**
   * Kept so unbind can still reach the head-image row and detach its listener after the activity's
   * own field has been set to null.
   */
  private View viewHeadImage;

  private View viewPaypas;

  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    // The description string appears in the exception thrown when the id is missing. The same view
    // is used both as a field and as a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_head_image, "field 'llHeadImage' and method 'onViewClicked'");
    target.llHeadImage = Utils.castView(view, R.id.ll_head_image, "field 'llHeadImage'", LinearLayout.class);
    viewHeadImage = view;
    // This is a debounced listener: further clicks are ignored until the main thread has handled
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_paypas, "field 'llPaypas' and method 'onViewClicked'");
    target.llPaypas = Utils.castView(view, R.id.ll_paypas, "field 'llPaypas'", LinearLayout.class);
    viewPaypas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llZhifubao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonDataActivity target = this.target;
    // A second unbind fails at once instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.vLine = null;
    target.rl = null;
    target.headIv = null;
    target.llHeadImage = null;
    target.etName = null;
    target.etMobile = null;
    target.llPaypas = null;
    target.llZhifubao = null;

    // Removing the listeners drops the anonymous classes' reference to the target, so the views no
    // longer keep the activity reachable.
    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;
    viewPaypas.setOnClickListener(null);
    viewPaypas = null;
  }
}
