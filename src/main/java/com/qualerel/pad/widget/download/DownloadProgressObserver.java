/*
 * ContentObserver that, on each change notification, queries DownloadManager for one download id
 * and forwards its percentage to the owner. It only fires once it is registered on a content
 * resolver. The handler given to the constructor picks the thread that runs onChange.
 */
package com.qualerel.pad.widget.download;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/**
 * 下载进度监听观察者
 */
class DownloadProgressObserver extends ContentObserver {

    final SidebarLayout owner;
    final long downloadId;
    final DownloadManager downloadManager;

    DownloadProgressObserver(SidebarLayout owner, Handler handler, long downloadId, DownloadManager downloadManager) {
        super(handler);
        this.owner = owner;
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // 获取下载情况
        Cursor cursor = downloadManager.query(query);
        // If there is no row, for example after the entry was removed, nothing is sent.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int total = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int downloaded = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // total is -1 while the size is unknown, so this check also prevents division by
                // zero. Multiplying as a long first keeps precision; for example, 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                if (total > 0) {
                    int progress = (int) (downloaded * 100L / total);
                    owner.sendHandlerMessage(progress);
                }
            }
            cursor.close();
        }
    }
}
