/*
 * Dialog choice handler: the "BTN_LEFT" option finishes the main activity and any other option
 * leaves it open. option must not be null, since equals is called on it.
 */
package com.qualerel.pad.activity;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class MainButtonListener implements ItemSelectListener {

    final TongchengMainUIActivity activity;
    MainButtonListener(TongchengMainUIActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(String option) {
        if(option.equals("BTN_LEFT")) {
            activity.finish();
        } else if(option.equals("BTN_RIGHT")) {
            
        }
    }

}
