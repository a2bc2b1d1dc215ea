/*
 * Item click handler for the invoice title-type dialog. It writes names[position] into
 * invoiceTypeText and then closes the dialog. Position 0 sets the title hint to "请输入姓名" and every
 * other position sets it to "请输入公司名称".
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

class NameTypeItemClickListener implements AdapterView.OnItemClickListener {
    
    final FlightOrderWriteActivity activity;
    final String[] names;
    final ItemListDialog dialog;

    NameTypeItemClickListener(FlightOrderWriteActivity activity,
            String[] names, ItemListDialog dialog) {
        this.activity = activity;
        this.names = names;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // names must be in the same order as the dialog's items, or the text shown will not match
        // the row that was tapped.
        activity.invoiceTypeText.setText(names[position]);
        if (position == 0) {
            activity.invoiceTitleEdit.setHint("请输入姓名");
        } else {
            activity.invoiceTitleEdit.setHint("请输入公司名称");
        }
        dialog.dismiss();
    }
}
