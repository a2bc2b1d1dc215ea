/*
 * Handler that turns numeric messages into actions on the owning layout's update dialog, download
 * and download panel. It is built with the no-argument Handler constructor, so its messages run on
 * the looper of the thread that constructs it.
 */
package com.qualerel.pad.widget.download;

import android.os.Handler;
import android.os.Message;

/**
 * Message codes: 1 starts the download unless incrementalUpdate is set; 2 carries a percentage
 * in arg1; 9 reloads the download panel.
 */
class UpdateHandler extends Handler {

    final SidebarLayout owner;

    UpdateHandler(SidebarLayout owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:// 开始下载新客户端
                // incrementalUpdate is checked again here, so code 1 never starts downloadUpdate
                // for an incremental update, even if a sender skips that check.
                if (!owner.incrementalUpdate) {
                    owner.downloadUpdate(owner.downloadUrl);
                }
                break;
            case 2:// 更新窗体进度
                if (owner.updateDialog != null) {
                    owner.updateDialog.setProgress(msg.arg1);
                    // Only exactly 100 closes the dialog, after the progress is set. A value of
                    // 99, or any value above 100, leaves the dialog open.
                    if (msg.arg1 == 100) {
                        owner.updateDialog.dismiss();
                    }
                }
                break;
            case 9:
                owner.downloadPanel.cancel();
                owner.downloadPanel.reset();
                break;
            default:
                break;
        }
    }
}
