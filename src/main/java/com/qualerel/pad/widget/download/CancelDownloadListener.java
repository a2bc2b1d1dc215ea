/*
 * Handles the update prompt, and only "BTN_RIGHT" acts: it sends message code 1 to the owner's
 * update handler. The dialog then either turns into a progress view, with buttons "后台下载" and
 * "取消下载" handled by CancelConfirmListener, or, for an incremental update, is cancelled.
 */
package com.qualerel.pad.widget.download;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class CancelDownloadListener implements ButtonClickListener {

    final SidebarLayout owner;

    CancelDownloadListener(SidebarLayout owner) {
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
                owner.updateDialog.setRightText("取消下载");
                // 停止下载并回到首页
                owner.updateDialog.setListener(new CancelConfirmListener(this));
            } else {
                owner.updateDialog.cancel();
            }
        }
    }
}
