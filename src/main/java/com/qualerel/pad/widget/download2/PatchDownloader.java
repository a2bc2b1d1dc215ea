/*
 * Shows an ongoing notification for a patch download and hands the download Runnable to an
 * executor. startDownload builds the custom RemoteViews notification and wires its cancel button
 * to a broadcast for StopDownPatchReceiver. It posts the notification under id 0 and runs the task
 * only when external storage is mounted. showVerifying and cancelNotification reuse that
 * notification and id, so startDownload must have run first. A static downloading flag marks a
 * download in progress and is cleared when the notification is cancelled.
 */
package com.qualerel.pad.widget.download2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;

import com.qualerel.pad.R;
import com.qualerel.pad.android.base.StopDownPatchReceiver;

import java.io.File;
import java.util.concurrent.Executor;

public class PatchDownloader {

    private static PatchDownloader instance = null;

    private Executor executor;
    private Context context;
    private Notification notification;
    private NotificationManager notificationManager;

    private String url;
    private File patchFile;

    private int progress;
    Runnable task;

    /**
     * volatile makes writes by cancel and reset visible to other threads at once.
     */
    private volatile boolean running;
    private static boolean downloading = false;

    private int downloaded;

    public static PatchDownloader getInstance() {
        return instance;
    }

    public static void setDownloading(boolean downloading) {
        PatchDownloader.downloading = downloading;
    }

    private void deletePatchFile() {
        if (patchFile != null && patchFile.exists()) {
            patchFile.delete();
        }
    }

    public boolean startDownload(String url) {
        // An empty url returns false before the notification or the flag is touched.
        if (!"".equals(url)) {
            setDownloading(true);

            RemoteViews contentView = new RemoteViews(context.getPackageName(),
                    R.layout.down_apk_notification_item);
            contentView.setTextViewText(R.id.notificationTitle, "正在请求下载");
            contentView.setTextViewText(R.id.notificationCancel, "取消");

            // 判断android系统版本，2.x系统不显示取消按钮
            if (Build.VERSION.SDK_INT <= 10) {
                contentView.setViewVisibility(R.id.notificationCancel,
                        View.GONE);
            }

            // 定义下载通知栏
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();

            // 注册下载取消操作的广播
            Intent intent = new Intent(context, StopDownPatchReceiver.class);
            intent.putExtra("TAG", "cancel");
            intent.setAction("down.tongcheng.stop");
            // FLAG_UPDATE_CURRENT makes a repeat call replace the extras of the existing
            // request-code-0 broadcast.
            PendingIntent pendingCancel = PendingIntent.getBroadcast(context,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.notificationCancel, pendingCancel);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentView = contentView;
            notification.contentIntent = pendingIntent;

            notification.icon = R.drawable.icon;
            notification.tickerText = "正在下载补丁包";
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(0, notification);

            // The notification and the flag are already set before this check, so a false return
            // for unmounted storage leaves both in place until cancelNotification runs.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                execute();
                return true;
            }
        }
        return false;
    }

    public void execute() {
        executor.execute(task);
    }

    public void cancel() {
        running = false;
        deletePatchFile();
        cancelNotification();
    }

    public void showVerifying() {
        RemoteViews contentView = notification.contentView;
        // Progress is pinned at 100 of 100, determinate, while the title switches to the verifying
        // message.
        contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
        contentView.setTextViewText(R.id.notificationContent, "");
        contentView.setTextViewText(R.id.notificationTitle, "正在校验，请稍等。");

        // 下载完成后变换通知形式
        notificationManager.notify(0, notification);
    }

    public void cancelNotification() {
        notificationManager.cancel(0);
        PatchDownloader.setDownloading(false);
    }

    /**
     * Zeroes the counters, clears url and sets running back to true, undoing cancel before a new
     * download.
     */
    public void reset() {
        downloaded = 0;
        url = "";
        progress = 0;
        running = true;
    }
}
