/*
 * A GridLayoutManager with no added behaviour; its one constructor passes span count, orientation
 * and reverse flag straight to the parent.
 */
package com.example.smallponyshop.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格：RecyclerView为wrap_content时按全部条目测量高度(GridLayoutManager自带的自动测量)。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
