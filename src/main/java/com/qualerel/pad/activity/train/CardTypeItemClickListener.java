/*
 * Handles a pick in the certificate-type list dialog. It stores the chosen type on the activity
 * and shows it, then sets the number field's length limit and the visibility of the nationality
 * and birthday rows before closing the dialog.
 */
package com.qualerel.pad.activity.train;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

class CardTypeItemClickListener implements AdapterView.OnItemClickListener {
	final TrainUpdateContactActivity activity;
	final ItemListDialog dialog;

	CardTypeItemClickListener(TrainUpdateContactActivity activity, ItemListDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.certType = activity.certTypes[position];
		activity.certTypeText.setText(activity.certTypes[position]);
		// Length limit and extra fields depend on the cert type.
		if (position == 0) {
			// Position 0 caps the number at 18 characters and hides both extra rows, while any
			// other position allows 100 and shows them. setFilters replaces every filter already
			// on the field.
			activity.certNoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
			activity.nationalityLayout.setVisibility(View.GONE);
			activity.birthdayLayout.setVisibility(View.GONE);
		} else {
			activity.certNoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
			activity.nationalityLayout.setVisibility(View.VISIBLE);
			activity.birthdayLayout.setVisibility(View.VISIBLE);
		}
		dialog.dismiss();
	}
}
