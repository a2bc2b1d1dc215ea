/*
 * Receives the choice from the retry dialog opened for statuses 6001 and 4000; no branch acts, and
 * parent is only stored.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class PayRetryDialogListener implements ItemSelectListener {

    final PayResultHandler parent;

    PayRetryDialogListener(PayResultHandler handler){
        parent = handler;
    }

    @Override
    public void onItemSelected(String index){
        if(index.equals("BTN_LEFT")){
            return;
        }else if(index.equals("BTN_RIGHT")){
        }
    }

}
