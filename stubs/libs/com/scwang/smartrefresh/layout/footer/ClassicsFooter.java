// A small stand-in for SmartRefreshLayout 1.x (ClassicsFooter), written for this project: a text line that
// SmartRefreshLayout shows below its content while pulling up, loading, or when there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText("上拉加载更多");
    }
}
