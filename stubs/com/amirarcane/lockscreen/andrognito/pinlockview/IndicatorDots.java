/*
 * Stand-in for the PIN keypad library: a working keypad of digits and delete, and its row of
 * indicator dots, with the members the app calls.
 */
package com.amirarcane.lockscreen.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** One dot a digit: dark once that digit is entered, light while it is not. */
public class IndicatorDots extends LinearLayout {
    private static final int FILLED = 0xFF212121;
    private static final int EMPTY = 0xFFE0E0E0;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDots(4);
    }

    public void initDots(int count) {
        removeAllViews();
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int k = 0; k < count; k++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        updateDot(0);
    }

    public void updateDot(int entered) {
        for (int k = 0; k < getChildCount(); k++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(k < entered ? FILLED : EMPTY);
            getChildAt(k).setBackground(shape);
        }
    }

    /** The dots here come in one style only. */
    public void setIndicatorType(int type) {
    }
}
