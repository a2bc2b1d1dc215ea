package com.qualerel.pad.activity.train;

import android.view.View;

class TrainListClickListener implements android.view.View.OnClickListener {
    final TrainListActivity activity;

    TrainListClickListener(TrainListActivity listActivity) {
        this.activity = listActivity;
    }

    /**
     * Every click routed here goes to showFilterPopup, whichever view was clicked.
     */
    public void onClick(View view) {
        this.activity.showFilterPopup();
    }
}
