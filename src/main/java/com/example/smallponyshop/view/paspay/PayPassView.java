/*
 * Builds a six-box password display above a 4×3 numeric keypad and reports events to one
 * OnPayClickListener. Key taps go through onKey, which edits the password buffer and redraws the
 * boxes. Once six digits are in, the buffer is cleared and the six-digit string goes to
 * onPassFinish. The close and forget views only forward to the listener, and every callback is
 * skipped while no listener is set.
 */
package com.example.smallponyshop.view.paspay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.utils.DensityUtils;

/**
 * 6位支付密码键盘：输满6位回调onPassFinish(并清空重输)，关闭回调onPayClose，忘记密码回调onPayForget
 */
public class PayPassView extends LinearLayout {
    private static final int PASS_LENGTH = 6;
    private static final String DELETE = "删除";
    /**
     * Holds between 0 and 6 digits; it is cleared as soon as it reaches 6, so it never stays full.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASS_LENGTH];
    private OnPayClickListener payClickListener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The inflated layout must contain the box row, the keypad and the close and forget views
        // looked up below, or findViewById returns null and the constructor throws.
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true);
        LinearLayout boxLayout = findViewById(R.id.pay_pass_boxes);
        for (int i = 0; i < PASS_LENGTH; i++) {
            boxes[i] = cell(context, "");
            boxLayout.addView(boxes[i], cellParams(context, 44));
        }
        LinearLayout keypad = findViewById(R.id.pay_pass_keypad);
        // Twelve keys fill four rows of three; the blank key at index 9 gets no click listener, so
        // tapping it does nothing.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = cell(context, key);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(v -> onKey(key));
                }
                line.addView(keyView, cellParams(context, 52));
            }
            keypad.addView(line);
        }
        findViewById(R.id.pay_pass_close).setOnClickListener(v -> {
            if (payClickListener != null) {
                payClickListener.onPayClose();
            }
        });
        findViewById(R.id.pay_pass_forget).setOnClickListener(v -> {
            if (payClickListener != null) {
                payClickListener.onPayForget();
            }
        });
    }

    private static TextView cell(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(text);
        return textView;
    }

    private static LayoutParams cellParams(Context context, int heightDp) {
        // A zero width with weight 1 makes the cells of a row share its width equally; the 0.5dp
        // margins leave thin gaps between cells.
        LayoutParams params = new LayoutParams(0, DensityUtils.dp2px(context, heightDp), 1);
        int margin = DensityUtils.dp2px(context, 0.5f);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PASS_LENGTH) {
            password.append(key);
        }
        // The string is taken before the buffer is cleared, so the listener still receives all six
        // digits while the boxes are redrawn empty. For example, buffer 12345 and a tap on 6 give
        // pass 123456, an empty buffer and six blank boxes, and then onPassFinish("123456") runs.
        String pass = password.toString();
        if (pass.length() == PASS_LENGTH) {
            password.setLength(0);
        }
        for (int i = 0; i < PASS_LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (pass.length() == PASS_LENGTH && payClickListener != null) {
            payClickListener.onPassFinish(pass);
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.payClickListener = listener;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
