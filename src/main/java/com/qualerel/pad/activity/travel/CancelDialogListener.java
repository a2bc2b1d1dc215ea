/*
 * Receives button clicks from a dialog of TravelOrderWriteActivity; none of its branches changes
 * the activity, and index must be non-null because equals is called on it.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class CancelDialogListener implements ButtonClickListener {

    final TravelOrderWriteActivity activity;

    CancelDialogListener(TravelOrderWriteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onButtonClick(String index){
        if(index.equals("BTN_CANCEL")){
            return;
        }
        if(index.equals("BTN_LEFT")){
            return;
        }else if(index.equals("BTN_RIGHT")){
        }
    }

}
