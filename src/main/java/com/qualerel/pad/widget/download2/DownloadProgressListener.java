package com.qualerel.pad.widget.download2;

import java.io.File;

/**
 * Callbacks arrive on the download thread, not the UI thread. Progress values only rise, up to
 * 100.
 */
public interface DownloadProgressListener {
    /**
     * 显示当前下载完成的进度
     *
     * @param progress 当前下载的进度
     */
    void onProgress(int progress);

    /**
     * 下载完成
     */
    void onFinish(File file);

    /**
     * 发生错误
     *
     * @param e 错误对象
     */
    void onError(Exception e);
}
