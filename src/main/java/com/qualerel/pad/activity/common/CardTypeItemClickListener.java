/*
 * Handles a pick in the document type list dialog. The position indexes the activity's parallel
 * credentialsTypes and credentialsTypeCodes arrays to update the shown label and the stored code,
 * then the dialog is hidden.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

/**
 * 选择证件类型回调接口。
 */
class CardTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CommonCreditCardActivity activity;
    final ItemListDialog dialog;

    CardTypeItemClickListener(CommonCreditCardActivity activity, ItemListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.credentialsTypeText.setText(activity.credentialsTypes[position]);
        activity.credentialsTypeCode = activity.credentialsTypeCodes[position];
        // Clears the number field so a number entered under the old type is not kept with the new
        // code.
        activity.credentialsNumberEdit.setText("");
        dialog.hide();
    }
}
