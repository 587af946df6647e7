// A small stand-in for the Broccoli placeholder library (me.samlss.broccoli), written for this project: covers
// views with a solid colour (text hidden) until clearAllPlaceholders() gives them back their own look.
package me.samlss.broccoli;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Broccoli {
    private final List<View> mViews = new ArrayList<>();
    private final List<Drawable> mBackgrounds = new ArrayList<>();
    private final List<ColorStateList> mTextColors = new ArrayList<>();
    private int mColor = Color.LTGRAY;
    private boolean mShown;

    public void setCotor(int color) {
        mColor = color;
    }

    /** Ids that the activity does not hold are skipped. */
    public void addPlaceholders(Activity activity, int... viewIds) {
        for (int id : viewIds) {
            View view = activity.findViewById(id);
            if (view != null && !mViews.contains(view)) {
                mViews.add(view);
            }
        }
    }

    public void show() {
        if (mShown) {
            return;
        }
        mShown = true;
        for (View view : mViews) {
            mBackgrounds.add(view.getBackground());
            view.setBackground(new ColorDrawable(mColor));
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                mTextColors.add(text.getTextColors());
                text.setTextColor(Color.TRANSPARENT);
            } else {
                mTextColors.add(null);
            }
        }
    }

    /** Restores every covered view and forgets them all; a second call does nothing. */
    public void clearAllPlaceholders() {
        if (mShown) {
            for (int i = 0; i < mViews.size(); i++) {
                View view = mViews.get(i);
                view.setBackground(mBackgrounds.get(i));
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(mTextColors.get(i));
                }
            }
        }
        mShown = false;
        mViews.clear();
        mBackgrounds.clear();
        mTextColors.clear();
    }
}
