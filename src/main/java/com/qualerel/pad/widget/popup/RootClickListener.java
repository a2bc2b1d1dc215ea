/*
 * Sends clicks on the popup's root layout to dismissWithAnimation, so tapping the mask closes the
 * popup.
 */
package com.qualerel.pad.widget.popup;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final DropDownPopup popup;

    RootClickListener(DropDownPopup drop) {
        popup = drop;
    }

    @Override
    public void onClick(View v) {
        popup.dismissWithAnimation();
    }
}
