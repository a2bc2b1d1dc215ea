/*
 * Handles download-manager broadcasts and a custom install action to open the package installer
 * for an app update. A finished download is matched against the id saved under the
 * "update_version" preference. Its local URI is then looked up through DownloadManager, and
 * installFromUri opens it. The custom action instead passes a file path to installFromFile.
 * Clicking the download notification reopens TongchengMainUIActivity.
 */
package com.qualerel.pad.android.base;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;

import java.io.File;

public class UpdateVersionBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A missing id extra gives -1 and a missing preference gives 0, so two absent values
            // never match.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            SharedPrefCache preferences = SharedPrefCache.getInstance();
            // The stored id is removed and committed before the comparison, so the first
            // completion broadcast uses it up, whatever download that broadcast reports.
            long id = preferences.getLong("update_version", 0);
            preferences.remove("update_version");
            preferences.commit2();
            if (downloadId == id) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = dm.query(query);
                if (c != null) {
                    // Only the first row is read, and an empty cursor starts no install. The
                    // cursor is closed in both cases.
                    if (c.moveToFirst()) {
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        installFromUri(context, uriString);
                    }
                    c.close();
                }
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                Intent tcIntent = new Intent(context, TongchengMainUIActivity.class);
                // NEW_TASK is needed because a receiver context is not an activity.
                // RESET_TASK_IF_NEEDED lets the system reset an existing task when it brings that
                // task forward.
                tcIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tcIntent);
        } else if ("com.qualerel.android.install".equals(action)) {
            String filePath = intent.getStringExtra("filePath");
            // A null path and a path to a deleted file show the same toast.
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists()) {
                    installFromFile(context, file);
                } else {
                    ToastUtil.showToast("下载文件已不存在", context);
                }
            } else {
                ToastUtil.showToast("下载文件已不存在", context);
            }
        }
    }

    /*
     * Opens the package installer for the given URI string.
     *
     * @param context
     * @param uri
     */
    private void installFromUri(Context context, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            ToastUtil.showToast("安装文件不存在", context);
        }
    }

    /**
     * Any exception thrown while building or starting the installer intent becomes a toast instead
     * of propagating out of onReceive.
     */
    private void installFromFile(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("安装文件出错", context);
        }
    }
}
