/*
 * A simple wheel built from plain rows. rebuild clears the layout and adds visibleItems rows
 * centred on currentItem, fading all but the middle one. Drags become whole-row steps and a tap
 * jumps to the touched row; both go through setCurrentItem, which clamps the index and rebuilds.
 * Setting an adapter resets the current item to 0.
 */
package com.qualerel.pad.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.qualerel.pad.widget.datepicker.adapter.WheelAdapter;

/**
 * 滚轮选择器：显示visibleItems行，中间一行是当前条目。Dragging by one row's height moves the
 * current item by one; a tap on a row makes it current.
 */
public class WheelView extends LinearLayout {
    private WheelAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private final int rowHeight;
    private float downY;
    private boolean dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // 40 dp in pixels, which is 80 at density 2.
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setViewAdapter(WheelAdapter adapter) {
        viewAdapter = adapter;
        currentItem = 0;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // Clamps into 0..count-1; with an empty adapter, the max makes it 0.
        currentItem = Math.max(0, Math.min(index, count - 1));
        rebuild();
    }

    /**
     * Shows the rows around the current item; rows past either end are the adapter's empty items.
     */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With an even count such as 4, half is 2 and five rows are drawn.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItemView(i, null, this)
                    : viewAdapter.getEmptyItemView(null, this);
            if (row == null) {
                row = new View(getContext());
            }
            row.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int rows = (int) ((downY - event.getY()) / rowHeight);
                if (rows != 0) {
                    dragged = true;
                    // Only the whole rows consumed are subtracted, so the leftover drag counts
                    // toward the next step.
                    downY -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // Rows are counted from the top: with 5 visible rows and current item 10, a
                    // tap in row 3 gives 10 - 2 + 3 = 11.
                    setCurrentItem(currentItem - visibleItems / 2 + (int) (event.getY() / rowHeight));
                }
                break;
        }
        // Returning true keeps the move and up events coming after a down.
        return true;
    }
}
