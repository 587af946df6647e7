/*
 * Looks up ImageActivity's single ViewPager by id when bound and sets it back to null on unbind,
 * which may run only once.
 */
package com.example.smallponyshop.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.smallponyshop.R;

/**
 * Binds ImageActivity's views by id.
 */
public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if view_pager is missing from the layout or is not a
    // ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
