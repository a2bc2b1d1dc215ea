/*
 * Second-stage listener of the update dialog, installed by CancelDownloadListener once the
 * download has started.
 */
package com.qualerel.pad.widget.download;

import android.app.DownloadManager;
import android.content.Context;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class CancelConfirmListener implements ButtonClickListener {

    final CancelDownloadListener owner;

    CancelConfirmListener(CancelDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(String btn) {
        // Left stops the downloader, removes the stored DownloadManager entry and clears finished downloads.
        // Right only makes the dialog dismissible.
        if (btn.equals("BTN_LEFT")) {
            // 停止下载
            if (owner.owner.downloader != null) {
                owner.owner.downloader.setStopped(true);
            }
            DownloadManager downloadManager = (DownloadManager) owner.owner.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // Reads the id stored under "update_version". The default, 0, means nothing is stored,
            // so remove is skipped.
            long downloadId = owner.owner.prefs.getLong("update_version", 0L);
            if (downloadId != 0) {
                downloadManager.remove(downloadId);
            }
            // Runs only after the downloader is stopped and the stored entry removed, and it
            // receives the same DownloadManager instance.
            owner.owner.startDownloadThread(downloadManager);
        } else if (btn.equals("BTN_RIGHT")) {
            owner.owner.updateDialog.setBackCancelable(true);
        }
    }
}
