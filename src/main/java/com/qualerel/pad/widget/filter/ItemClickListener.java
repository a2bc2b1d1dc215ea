/*
 * Toggles one multi-select row in its layout's selection set, keeps the unlimited option
 * exclusive, then refreshes the summary and the list.
 */
package com.qualerel.pad.widget.filter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final int position;
	final MultiSelectAdapter adapter;

	ItemClickListener(MultiSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (adapter.owner.selectedIndexes.contains(position)) {
			adapter.owner.selectedIndexes.remove(position);
		} else {
			adapter.owner.selectedIndexes.add(position);
		}

		// Example with four items and unlimited at 0: with {1,2} selected, tapping 3 gives
		// {1,2,3}, which is every other option, so the set becomes {0}.
		if (adapter.owner.hasUnlimitedOption) {
			if (position != 0) {
				adapter.owner.selectedIndexes.remove(adapter.owner.unlimitedIndex);
			}

			if (position == adapter.owner.unlimitedIndex 
					|| adapter.owner.selectedIndexes.size() == 0
					|| adapter.owner.selectedIndexes.size() == adapter.owner.items.length - 1) {
				adapter.owner.selectedIndexes.clear();
				adapter.owner.selectedIndexes.add(adapter.owner.unlimitedIndex);
			}

		}

		adapter.owner.updateSummary();
		adapter.notifyDataSetChanged();
	}
}
