/*
 * Runs on the UI thread after a download error. It tells the user with a toast and dismisses the
 * update dialog if one exists. It then hands the download address to whatever app handles
 * ACTION_VIEW for it and removes the progress notification with id 0.
 */
package com.qualerel.pad.widget.download;

import android.content.Intent;
import android.net.Uri;

import com.qualerel.pad.util.ToastUtil;

class BrowserFallbackTask implements Runnable {

    final DownloadNotifier owner;

    BrowserFallbackTask(DownloadNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 跳转浏览器下载
        ToastUtil.showToast("抱歉，下载异常，跳转浏览器下载", owner.owner.activity);
        // 取消进度显示
        if (owner.owner.updateDialog != null) {
            owner.owner.updateDialog.dismiss();
        }
        Uri downUri = Uri.parse(owner.downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, downUri);
        owner.owner.getContext().startActivity(intent);
        // 取消进度显示
        owner.notificationManager.cancel(0);
    }
}
