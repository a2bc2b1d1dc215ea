/*
 * A process-wide loader. displayImage answers from the in-memory LruCache when it can; otherwise
 * it shows the placeholder and hands an ImageLoadTask to a three-thread pool. pendingUrls records
 * the last URL asked for each view. The load task and its ImageShowTask receive the loader so they
 * can reach the client, the main handler and this state.
 */
package com.qualerel.pad.widget.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.squareup.okhttp.OkHttpClient;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：内存缓存，后台下载解码，回到主线程显示。<br>
 * A view shows its placeholder until its picture is in; when a list row is reused for another
 * URL before the download ends, the late picture is not shown.
 */
public class ImageLoader {
    private static ImageLoader instance;

    final OkHttpClient client = new OkHttpClient();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let a view that is gone drop its entry without an explicit remove.
     */
    final Map<ImageView, String> pendingUrls = new WeakHashMap<ImageView, String>();
    /**
     * 8 MB until init sizes it from the device.
     */
    LruCache<String, Bitmap> cache = newCache(8 * 1024 * 1024);
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Sizes the memory cache to an eighth of the app's memory.
     */
    public void init(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A 64 MB memory class gives 8 MB; anything cached before init is lost with the old cache.
        cache = newCache(am.getMemoryClass() * 1024 * 1024 / 8);
    }

    private static LruCache<String, Bitmap> newCache(int maxBytes) {
        return new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes are counted in bytes, so the limit is a memory budget rather than an entry
                // count.
                return value.getByteCount();
            }
        };
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, 0);
    }

    public void displayImage(String url, ImageView view, int placeholderResId) {
        Bitmap bitmap = TextUtils.isEmpty(url) ? null : cache.get(url);
        if (bitmap != null) {
            // Once a cached picture is shown, the view no longer waits for an older URL.
            pendingUrls.remove(view);
            view.setImageBitmap(bitmap);
            return;
        }
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        if (TextUtils.isEmpty(url)) {
            pendingUrls.remove(view);
            return;
        }
        pendingUrls.put(view, url);
        executor.execute(new ImageLoadTask(this, url, view));
    }
}
