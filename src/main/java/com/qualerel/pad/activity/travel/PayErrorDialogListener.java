/*
 * Receives the choice from the dialog shown when a payment result cannot be read; no branch acts,
 * and parent is only stored.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class PayErrorDialogListener implements ItemSelectListener {

    final PayResultHandler parent;

    PayErrorDialogListener(PayResultHandler handler){
        parent = handler;
    }

    @Override
    public void onItemSelected(String index) {
        if(index.equals("BTN_LEFT")){
            return;
        }else if(index.equals("BTN_RIGHT")){
        }
    }

}
