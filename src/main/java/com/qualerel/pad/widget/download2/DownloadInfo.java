package com.qualerel.pad.widget.download2;

/**
 * 下载信息类<br/>
 */
public class DownloadInfo {
    /**
     * A plain holder. DownloadTask reads these fields directly and fills in totalLength after its
     * first connection.
     */
    final DownloadTask task;

    /* package */String dir;    // 文件保存目录

    /* package */String fileName;    // 文件名称

    /* package */String url;    // 下载路径

    /* package */ long totalLength; // 文件总大小

    /**
     * @param task     所属的下载任务
     * @param dir      文件存储目录
     * @param fileName 文件名称
     * @param url      文件下载路径
     */
    public DownloadInfo(DownloadTask task, String dir, String fileName,
                        String url) {
        this.task = task;
        this.dir = dir;
        this.fileName = fileName;
        this.url = url;
    }
}
