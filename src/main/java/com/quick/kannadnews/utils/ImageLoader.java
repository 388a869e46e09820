/*
 * Fetches bitmaps over HTTP on a shared three-thread pool, caches them by URL in a process-wide
 * map, and reports back through a listener on the main thread. Each ImageView is mapped to the URL
 * it last asked for. When a download finishes, the listener runs only if that view still wants the
 * same URL. A cache hit skips the pool and calls the listener at once on the caller's thread.
 */
package com.quick.kannadnews.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads pictures off the main thread, keeps them in memory and hands them over on the main thread.
public class ImageLoader {
    /**
     * Static and unbounded: it is shared by all loaders and entries are never evicted. Failed
     * downloads are not stored, so they are retried on the next call.
     */
    private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of this map.
     */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * Bound to the main looper, so listeners touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public interface ImageLoaderListener {
        void onLoadCompelete(Bitmap image);

        void onLoadFail();
    }

    public void DisplayImage(String url, final ImageView imageView) {
        DisplayImage(url, imageView, new ImageLoaderListener() {
            @Override
            public void onLoadCompelete(Bitmap image) {
                imageView.setImageBitmap(image);
            }

            // On failure this default listener leaves the view's current picture as it is.
            @Override
            public void onLoadFail() {
            }
        });
    }

    public void DisplayImage(final String url, final ImageView imageView, final ImageLoaderListener listener) {
        // Recorded before the cache check, so the newest call for a view wins over any download
        // still in flight.
        imageViews.put(imageView, url);
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            listener.onLoadCompelete(bitmap);
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Two calls for the same uncached URL made before either finishes each download
                // it.
                final Bitmap image = download(url);
                if (image != null) {
                    cache.put(url, image);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled row may show another picture by now.
                        if (!url.equals(imageViews.get(imageView))) {
                            return;
                        }
                        if (image != null) {
                            listener.onLoadCompelete(image);
                        } else {
                            listener.onLoadFail();
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Connection and read errors return null here, and decodeStream also yields null for
            // data it cannot decode.
            return null;
        }
    }
}
