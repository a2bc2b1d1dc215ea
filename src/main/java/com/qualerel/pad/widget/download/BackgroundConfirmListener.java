/*
 * When the user taps any button of the background-download dialog, this lets the back key cancel
 * that dialog; the button label is ignored.
 */
package com.qualerel.pad.widget.download;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class BackgroundConfirmListener implements ButtonClickListener {

    final BackgroundDownloadListener owner;

    BackgroundConfirmListener(BackgroundDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(String btn) {
        owner.owner.updateDialog.setBackCancelable(true);
    }
}
