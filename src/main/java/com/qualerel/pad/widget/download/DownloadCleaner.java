/*
 * Removes finished DownloadManager entries. It makes one pass per status, failed and then
 * successful, and each pass removes every row its query returns. The owner is stored but never
 * read in run.
 */
package com.qualerel.pad.widget.download;

import android.app.DownloadManager;
import android.database.Cursor;

class DownloadCleaner implements Runnable {

    final SidebarLayout owner;
    final DownloadManager downloadManager;

    DownloadCleaner(SidebarLayout owner, DownloadManager downloadManager) {
        this.owner = owner;
        this.downloadManager = downloadManager;
    }

    @Override
    public void run() {
        // One Query is reused for both passes. Each setFilterByStatus call replaces the previous
        // status filter, so the two filters do not combine.
        int[] state1 = new int[] {DownloadManager.STATUS_FAILED,
                DownloadManager.STATUS_SUCCESSFUL};
        DownloadManager.Query query = new DownloadManager.Query();
        for (int i = 0; i < state1.length; i++) {
            // 按状态搜索任务
            query.setFilterByStatus(state1[i]);
            Cursor cursor = downloadManager.query(query);
            // query may return null, and that status is then skipped. The cursor is closed after
            // each pass, even when it holds no rows.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // 移除任务
                        downloadManager
                                .remove(cursor.getLong(cursor
                                        .getColumnIndex(DownloadManager.COLUMN_ID)));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
    }
}
