/*
 * Caches one price row's name, price and picker views, which PriceAdapter keeps as the row's tag
 * for reuse.
 */
package com.qualerel.pad.activity.vacation;

import android.widget.TextView;

import com.qualerel.pad.widget.NumberPicker;

class PriceViewHolder {

    final PriceAdapter adapter;
    TextView name;
    TextView price;
    NumberPicker picker;

    PriceViewHolder(PriceAdapter priceAdapter) {
        adapter = priceAdapter;
    }
}
