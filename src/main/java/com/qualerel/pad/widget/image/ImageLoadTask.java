/*
 * A Runnable that fetches one URL with the loader's OkHttp client and decodes the body into a
 * Bitmap. On success, it posts an ImageShowTask to the main thread; on failure, it only logs.
 */
package com.qualerel.pad.widget.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;

/**
 * Downloads and decodes one picture on a worker thread and posts it to its view.
 */
class ImageLoadTask implements Runnable {
    final ImageLoader loader;
    final String url;
    final ImageView view;

    ImageLoadTask(ImageLoader loader, String url, ImageView view) {
        this.loader = loader;
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            Response response = loader.client.newCall(new Request.Builder().url(url).build()).execute();
            InputStream in = response.body().byteStream();
            try {
                // decodeStream returns null for data it can't decode, which ends the task quietly.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Closing the stream in finally releases the body even when decoding throws.
                in.close();
            }
        } catch (Exception e) {
            Log.w("ImageLoader", "load failed: " + url, e);
        }
        if (bitmap != null) {
            loader.mainHandler.post(new ImageShowTask(loader, url, view, bitmap));
        }
    }
}
