/*
 * Applies a choice from the gender list dialog to PersonalInfoFragment, setting both the shown
 * label and the genderCode the fragment keeps.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

class GenderItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalInfoFragment fragment;
    final String[] names;
    final ItemListDialog sexDialog;

    GenderItemClickListener(PersonalInfoFragment fragment, String[] names,
                            ItemListDialog sexDialog) {
        this.fragment = fragment;
        this.names = names;
        this.sexDialog = sexDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 maps to "M" and row 1 to "W", each shown with the matching entry of names, so
        // names needs at least two entries; any other row changes nothing and leaves the dialog
        // open.
        switch (position) {
            case 0:
                this.fragment.sexView.setText(this.names[0]);
                this.fragment.genderCode = "M";
                this.sexDialog.dismiss();
                return;
            case 1:
                this.fragment.sexView.setText(this.names[1]);
                this.fragment.genderCode = "W";
                this.sexDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
