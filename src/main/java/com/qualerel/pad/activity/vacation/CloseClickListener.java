/*
 * Dismisses the owning DestinationView's popup dialog on click; DestinationView attaches it to its
 * title bar back view.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DestinationView outerView;

    CloseClickListener(DestinationView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onClick(View view) {
        outerView.dialog.dismiss();
    }
}
