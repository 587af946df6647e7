/*
 * Click listener whose final onClick forwards every click to the abstract onClick2.
 */
package com.example.smallponyshop.manager;

import android.view.View;

/**把点击转交给onClick2处理*/
public abstract class OnClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        onClick2(v);
    }

    public abstract void onClick2(View v);
}
