/*
 * Stand-in for the PIN keypad library: a working keypad of digits and delete, and its row of
 * indicator dots, with the members the app calls.
 */
package com.amirarcane.lockscreen.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.lockscreen.pin.input.core.PinEntryListener;

/**
 * Keys 1 to 9, 0 and Delete. o is the row of dots that follows the entry; the listener hears each
 * change and the whole PIN once it reaches the set length.
 */
public class PinLockView extends LinearLayout {
    public static final String DELETE = "Delete";
    public IndicatorDots o;
    private final List<Button> keys = new ArrayList<>();
    private PinEntryListener listener;
    private int pinLength = 4;
    private String pin = "";

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", DELETE};
        LinearLayout row = null;
        for (int k = 0; k < labels.length; k++) {
            if (k % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final Button key = new Button(context);
            key.setText(labels[k]);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key.getText().toString());
                }
            });
            row.addView(key);
            keys.add(key);
        }
    }

    private void press(String key) {
        if (DELETE.equals(key)) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin = pin + key;
        } else {
            return;
        }
        if (o != null) {
            o.updateDot(pin.length());
        }
        if (listener == null) {
            return;
        }
        if (pin.isEmpty()) {
            listener.onPinCleared();
        } else {
            listener.onPinChanged(pin.length(), pin);
        }
        if (pin.length() == pinLength) {
            listener.onPinEntered(pin);
        }
    }

    /** Clears the entry. */
    public void c() {
        pin = "";
        if (o != null) {
            o.updateDot(0);
        }
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (o != null) {
            o.initDots(pinLength);
        }
    }

    public void setPinLockListener(PinEntryListener listener) {
        this.listener = listener;
    }

    public void setTypeFace(Typeface typeface) {
        for (Button key : keys) {
            key.setTypeface(typeface);
        }
    }
}
