// A small stand-in for Android-PickerView (OptionsPickerView, constructor-and-setters form), written for this project:
// a bottom Dialog with a title bar (取消 / title / 确定) and up to three linked NumberPicker wheels. Confirming
// dismisses it and reports the selected indexes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog mDialog;
    private final TextView mTitle;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private final boolean[] mCyclic = new boolean[3];
    private final int[] mSelected = new int[3];
    private ArrayList<T> mOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<T>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3Items;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            mWheels[i] = new NumberPicker(context);
            mWheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                mSelected[column] = newVal;
                // a column that changes starts the columns to its right again from their first item
                for (int j = column + 1; j < 3; j++) {
                    mSelected[j] = 0;
                }
                refreshWheels();
            });
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> submit());
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    /** The columns are always linked: column 2 lists options2Items[i1], column 3 lists options3Items[i1][i2]. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        // The linkage argument is never read in this stub, so column 2 always follows the column 1
        // choice and column 3 follows both. In Android-PickerView, passing false keeps the three
        // wheels independent of each other.
        mOptions1Items = options1Items == null ? new ArrayList<T>() : options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic[0] = cyclic1;
        mCyclic[1] = cyclic2;
        mCyclic[2] = cyclic3;
    }

    /** Tapping outside the picker closes it without a choice. */
    public void setCancelable(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
        if (mDialog.isShowing()) {
            refreshWheels();
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    /** Shows the picker with the lists as they are now. */
    public void show() {
        refreshWheels();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private List<T> columnItems(int column) {
        if (column == 0) {
            return mOptions1Items;
        }
        if (column == 1) {
            return mOptions2Items == null ? null
                    : mSelected[0] < mOptions2Items.size() ? mOptions2Items.get(mSelected[0]) : new ArrayList<T>();
        }
        if (mOptions3Items == null) {
            return null;
        }
        if (mSelected[0] >= mOptions3Items.size() || mSelected[1] >= mOptions3Items.get(mSelected[0]).size()) {
            return new ArrayList<T>();
        }
        return mOptions3Items.get(mSelected[0]).get(mSelected[1]);
    }

    private void refreshWheels() {
        for (int i = 0; i < 3; i++) {
            List<T> items = columnItems(i);
            NumberPicker wheel = mWheels[i];
            wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
            if (items == null) {
                mSelected[i] = 0;
                continue;
            }
            mSelected[i] = Math.max(0, Math.min(mSelected[i], items.size() - 1));
            String[] texts = new String[Math.max(1, items.size())];
            texts[0] = "";
            for (int j = 0; j < items.size(); j++) {
                Object item = items.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(mSelected[i]);
            wheel.setWrapSelectorWheel(mCyclic[i]);
        }
    }

    private void submit() {
        mDialog.dismiss();
        for (int i = 0; i < 3; i++) {
            List<T> items = columnItems(i);
            if (items != null && items.isEmpty()) {
                return; // nothing to choose
            }
        }
        if (mListener != null) {
            mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2]);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
