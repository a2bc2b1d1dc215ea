/*
 * Stores a downloaded bitmap in the loader's cache, then shows it only if the loader's pending map
 * still pairs this view with this URL, so a view that has since asked for another picture keeps
 * its own.
 */
package com.qualerel.pad.widget.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Caches a downloaded picture on the main thread and shows it, if its view still waits for that URL.
 */
class ImageShowTask implements Runnable {
    final ImageLoader loader;
    final String url;
    final ImageView view;
    final Bitmap bitmap;

    ImageShowTask(ImageLoader loader, String url, ImageView view, Bitmap bitmap) {
        this.loader = loader;
        this.url = url;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.cache.put(url, bitmap);
        // With no pending entry, get returns null and equals is false, so only the cache is
        // filled; removing the entry ends the view's wait.
        if (url.equals(loader.pendingUrls.get(view))) {
            loader.pendingUrls.remove(view);
            view.setImageBitmap(bitmap);
        }
    }
}
