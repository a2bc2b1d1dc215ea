/*
 * A horizontal minus, number and plus control built in code, with the count held in current.
 * setCurrent is the single place that clamps, displays and enables. onClick goes through it and
 * then reports the result, so the listener always sees the clamped value.
 */
package com.qualerel.pad.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择：减号、数量、加号。The number never goes below 0; each button press tells the
 * ChooseNumberListener the new number.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {
    private final Button minusButton;
    private final Button plusButton;
    private final TextView numberView;
    private int current;
    private ChooseNumberListener chooseNumberListener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = new Button(context);
        minusButton.setText("-");
        minusButton.setOnClickListener(this);
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        numberView.setTextColor(Color.BLACK);
        numberView.setMinEms(2);
        plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(this);
        addView(minusButton);
        addView(numberView);
        addView(plusButton);
        // Starts at 0, with minus disabled.
        setCurrent(0);
    }

    public void setChooseNumberListener(ChooseNumberListener listener) {
        chooseNumberListener = listener;
    }

    /**
     * Shows the number without telling the listener.
     */
    public void setCurrent(int number) {
        // Negative input is raised to 0, so setCurrent(-3) shows 0.
        current = Math.max(0, number);
        numberView.setText(String.valueOf(current));
        // Minus is disabled at 0, and the clamp above still holds if it is pressed anyway.
        minusButton.setEnabled(current > 0);
    }

    @Override
    public void onClick(View v) {
        // Pressing plus at 4 gives 5; the count has no upper limit.
        setCurrent(v == plusButton ? current + 1 : current - 1);
        if (chooseNumberListener != null) {
            chooseNumberListener.onNumberChosen(current);
        }
    }
}
