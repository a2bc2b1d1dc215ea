/*
 * Handles the update prompt's buttons, and only "BTN_RIGHT" acts. That button sends message code 1
 * to the owner's update handler. For a full update the same dialog then switches to progress
 * display, relabels its left button and passes later clicks to BackgroundConfirmListener. For an
 * incremental update the dialog is cancelled instead.
 */
package com.qualerel.pad.widget.download;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class BackgroundDownloadListener implements ButtonClickListener {

    final SidebarLayout owner;

    BackgroundDownloadListener(SidebarLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(String btn) {
        if (!btn.equals("BTN_LEFT")
                && btn.equals("BTN_RIGHT")) {
            // 开始下载
            owner.updateHandler.sendEmptyMessage(1);
            if (!owner.incrementalUpdate) {
                owner.updateDialog.showProgress();
                owner.updateDialog.setLeftText("后台下载");
                owner.updateDialog.setListener(new BackgroundConfirmListener(this));
            } else {
                owner.updateDialog.cancel();
            }
        }
    }
}
