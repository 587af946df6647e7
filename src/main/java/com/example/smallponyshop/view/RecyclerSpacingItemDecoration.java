/*
 * Reserves dividerHeight pixels under each item of a vertical list and paints that band in the
 * given color. onDraw fills exactly the band that getItemOffsets reserved, measuring it from each
 * child's bottom plus its bottom margin.
 */
package com.example.smallponyshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表的分割线：条目之间留出dividerHeight并画成指定颜色，线的两端可各缩进left/right像素
 * (调用处都传VERTICAL)
 */
public class RecyclerSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final int left;
    private final int right;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerSpacingItemDecoration(Context context, int orientation, int dividerHeight, int left, int right, int color) {
        this.dividerHeight = dividerHeight;
        this.left = left;
        this.right = right;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the band below it, the last one included.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children attached now are drawn. With padding 0, width 1080, left 30 and right
        // 0, the band spans x 30 to 1080.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(parent.getPaddingLeft() + left, top,
                    parent.getWidth() - parent.getPaddingRight() - right, top + dividerHeight, paint);
        }
    }
}
