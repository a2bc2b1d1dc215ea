/*
 * Receives progress, completion and failure from a download and reflects them in the update
 * dialog, a system notification and the app. Progress feeds the owner's dialog and a custom
 * notification. Completion removes the notification and broadcasts the file path for installation.
 * Failure hands off to BrowserFallbackTask on the UI thread.
 */
package com.qualerel.pad.widget.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import java.io.File;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.download2.DownloadProgressListener;

class DownloadNotifier implements DownloadProgressListener {

    final SidebarLayout owner;
    final String downloadUrl;
    final NotificationManager notificationManager;
    final PendingIntent pendingIntent;

    DownloadNotifier(SidebarLayout owner, String downloadUrl, NotificationManager notificationManager, PendingIntent pendingIntent) {
        this.owner = owner;
        this.downloadUrl = downloadUrl;
        this.notificationManager = notificationManager;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void onProgress(int progress) {
        // Progress goes to the dialog through the owner only while the dialog exists and is
        // showing.
        if (owner.updateDialog != null && owner.updateDialog.isShowing()) {
            owner.sendHandlerMessage(progress);
        }
        // The notification is rebuilt only when progress is not odd. For example, 37 gives
        // remainder 1 and is skipped, while 38 gives 0 and is posted. A negative odd value gives
        // -1 and is posted too.
        if ((progress % 2) != 1) {
            Notification notification = new Notification(R.drawable.logo, "示例旅行HD更新", System.currentTimeMillis());
            notification.contentView = new RemoteViews(owner.getContext().getPackageName(), R.layout.update_progress);
            notification.contentView.setProgressBar(R.id.update_pb, 100, progress, false);
            notification.contentIntent = pendingIntent;
            notification.contentView.setTextViewText(R.id.update_percent, progress + "%");
            // Id 0 is shared with the cancel calls in onFinish and BrowserFallbackTask.
            notificationManager.notify(0, notification);
        }
    }

    @Override
    public void onFinish(File file) {
        // 取消下载进度显示
        notificationManager.cancel(0);
        // 发送安装广播
        Intent intent = new Intent("com.qualerel.android.install");
        // setPackage limits the broadcast to receivers in this app's own package.
        intent.setPackage(owner.getContext().getPackageName());
        intent.putExtra("filePath", file.getAbsolutePath());
        owner.getContext().sendBroadcast(intent);
    }

    /**
     * runOnUiThread moves the fallback onto the main thread. The cast requires the owner's context
     * to be an Activity.
     */
    @Override
    public void onError(Exception e) {
        // 下载失败，转由浏览器下载
        ((Activity) owner.getContext()).runOnUiThread(new BrowserFallbackTask(this));
    }
}
