/*
 * Downloads one file over HTTP into info.dir/info.fileName on a dedicated DownloadThread and
 * reports through DownloadProgressListener. setInfo must come before start, since start rejects a
 * null info and the thread reads info when it runs. download requests the range from the file's
 * current length onward, appends 8 KB chunks and reports whole-percent progress. setStopped(true)
 * ends the loop after the current chunk. Any exception is printed and passed to onError.
 */
package com.qualerel.pad.widget.download2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 *
 */
public class DownloadTask {
    DownloadInfo info;
    private DownloadProgressListener listener;
    private DownloadThread worker;
    /**
     * 是否断点续传
     */
    private boolean resume;
    private boolean stopped;

    public DownloadTask() {
        worker = new DownloadThread(this);
    }

    /**
     * 根据DownloadInfo下载文件
     *
     * @param info
     */
    final void download(DownloadInfo info) {
        int percent = 0;
        int lastPercent = 0;
        try {
            File file = new File(info.dir + File.separator + info.fileName);

            // resume keeps its initial false in this class, so an existing file is deleted and the
            // download begins at byte 0.
            if (!resume) {// 不支持断点续传，删除已有文件
                file.delete();
            }
            if (!file.exists()) {// 不存在时，创建文件
                file.createNewFile();
            }

            long downloaded = file.length();
            URL url = new URL(info.url);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setConnectTimeout(20 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept",
                    "*/*");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Referer", info.url);
            conn.setRequestProperty("Connection", "Keep-Alive");
            // The range starts at the file's current length. For example, a 3000-byte partial file
            // sends bytes=3000-, and the append-mode stream below writes after those bytes.
            conn.setRequestProperty("RANGE", "bytes=" + downloaded + "-");
            conn.connect();

            if (downloaded == 0) {// 第一次下载，设置总大小
                // getContentLength returns -1 when the server sends no length. The percent branch
                // then skips, and completion is left to the end-of-stream check.
                info.totalLength = conn.getContentLength();// 文件总大小
            }
            InputStream in = conn.getInputStream();

            FileOutputStream fos = new FileOutputStream(file, true);

            byte[] buffer = new byte[8 * 1024];

            int length = 0;// 读取个数
            while ((!stopped) && (length = in.read(buffer, 0, buffer.length)) != -1) {// 读取
                fos.write(buffer, 0, length);

                downloaded += length;

                if (getListener() != null) {
                    // With a known totalLength, completion requires an exact match and onFinish is
                    // called from inside the loop; an unknown length finishes after the loop.
                    if (downloaded == info.totalLength) {// 下载完成
                        percent = 100;
                        getListener().onFinish(file);
                    } else if (info.totalLength > 0) {// 下载中
                        // For example, 5000 of 20000 bytes gives 5000*100/20000 = 25. The long
                        // downloaded value keeps the multiply from overflowing int.
                        percent = (int) (downloaded * 100 / info.totalLength);
                    }
                    // Progress is sent only when the whole percent rises, giving at most one
                    // callback per percent point however many chunks arrive.
                    if (percent > lastPercent) {// 精度以百分比计数
                        getListener().onProgress(percent);
                        lastPercent = percent;
                    }
                }
            }// 读取结束
            fos.flush();
            in.close();// 关闭Http连接
            fos.close();
            // Without a known total length, reaching the end of the stream marks completion.
            if (length == -1 && info.totalLength <= 0 && getListener() != null) {
                getListener().onFinish(file);
                getListener().onProgress(100);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (getListener() != null) {
                getListener().onError(e);
            }
        }
    }

    /**
     * 开始下载任务
     */
    public void start() {
        if (getInfo() == null) {
            throw new NullPointerException("下载信息为空");
        }
        // Thread.start may be called only once. A task whose worker has already finished throws
        // IllegalThreadStateException here instead of restarting.
        if (!worker.isAlive()) {
            worker.start();
        }
    }

    public void setInfo(DownloadInfo info) {
        this.info = info;
    }

    public void setListener(DownloadProgressListener listener) {
        this.listener = listener;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public DownloadProgressListener getListener() {
        return listener;
    }

    public DownloadInfo getInfo() {
        return info;
    }
}
