/*
 * Records a picker change for one price row. Rows with isRP "1" write to mainPersonCounts and
 * other rows to extraPersonCounts, at the row's position. Then the total and the submit button
 * state are recomputed.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.pad.widget.ChooseNumberListener;

class PriceNumberChangeListener implements ChooseNumberListener {

    final PriceAdapter adapter;
    final int position;

    PriceNumberChangeListener(PriceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onNumberChosen(int number) {
        if ("1".equals(adapter.priceList.get(position).isRP)) {
            adapter.owner.mainPersonCounts[position] = number;
        } else {
            adapter.owner.extraPersonCounts[position] = number;
        }

        adapter.owner.updateTotalPrice();
        adapter.owner.updateSubmitState(adapter.owner.hasValidSelection());
    }
}
