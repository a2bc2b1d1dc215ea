/*
 * A TextView that switches between a collapsed line limit and no limit on each tap. The caller
 * binds text through the three-argument setText, which stores the shared state array and the
 * position that onClick later flips.
 */
package com.qualerel.pad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * 可展开收起的文字：收起时只显示maxCollapsedLines行，点击切换。The expanded state of each
 * position is kept in the caller's SparseBooleanArray, so it survives list recycling.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
    private final int maxCollapsedLines;
    private SparseBooleanArray expandStates;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Three lines when the layout sets no maxCollapsedLines.
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 3);
        a.recycle();
        setOnClickListener(this);
    }

    public void setText(CharSequence text, SparseBooleanArray expandStates, int position) {
        this.expandStates = expandStates;
        this.position = position;
        setText(text);
        // A position missing from the array reads as false, so rows start collapsed.
        setMaxLines(expandStates.get(position) ? Integer.MAX_VALUE : maxCollapsedLines);
    }

    @Override
    public void onClick(View v) {
        // Taps before the three-argument setText find no array and change nothing.
        if (expandStates != null) {
            boolean expanded = !expandStates.get(position);
            expandStates.put(position, expanded);
            setMaxLines(expanded ? Integer.MAX_VALUE : maxCollapsedLines);
        }
    }
}
