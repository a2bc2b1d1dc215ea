/*
 * Writes the tapped product into the feedback fragment's productText and closes the dialog. The
 * position indexes the same product_values array the dialog displays, so position 2 writes
 * products[2].
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final FeedbackFragment feedbackFragment;
    final String[] products;
    final ItemListDialog productDialog;

    ProductItemClickListener(FeedbackFragment fragment, String[] list, ItemListDialog dialog)
    {
        feedbackFragment = fragment;
        products = list;
        productDialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        feedbackFragment.productText.setText(products[position]);
        productDialog.dismiss();
    }
}
