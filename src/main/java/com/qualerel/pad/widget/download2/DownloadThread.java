/*
 * Runs a DownloadTask's download on its own thread and reads the task's info only when run begins,
 * so setInfo must come before start.
 */
package com.qualerel.pad.widget.download2;

/**
 * 下载线程<br/>
 * 使用DownloadInfo来进行下载
 *
 */
class DownloadThread extends Thread {

    final DownloadTask task;

    DownloadThread(DownloadTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.download(task.info);
    }
}
