/*
 * Handles the exit confirmation dialog of TravelOrderWriteActivity: BTN_RIGHT finishes the
 * activity, while BTN_LEFT or any other label leaves it open.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class ExitConfirmListener implements ButtonClickListener {

    final TravelOrderWriteActivity activity;

    ExitConfirmListener(TravelOrderWriteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onButtonClick(String index){
        if(index.equals("BTN_LEFT")){
            return;
        }else if(index.equals("BTN_RIGHT")){
            activity.finish();
        }
    }

}
