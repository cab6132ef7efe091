/*
 * Loads an image from a URL into an ImageView without blocking the main thread, and scales it down
 * while decoding. start tags the view with the URL, answers from the shared memory cache when it
 * can, and otherwise shows the loading drawable and queues a job on a three-thread pool. That job
 * calls download, caches any bitmap it gets, and posts the result back to the view. The tag check
 * there drops results for a URL the view no longer shows. The cache and the pool are static, so
 * every caller in the process shares them.
 */
package com.norraria.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL into an ImageView in the background, scaled down to about the given size,
 * keeping the decoded bitmaps in a memory cache.
 */
public class ImageLoader {

    /**
     * Shared by all loads: a bitmap stored here is reused by any later start call for the same URL
     * string.
     */
    private static final MemoryCache memoryCache = new MemoryCache();
    /**
     * At most three downloads run at once; further jobs wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void start(final String url, final ImageView imageView, Drawable loading, final Drawable error,
                             final int width, final int height) {
        // The tag is set before any early return, so a job still running for an older URL finds
        // the tag changed and leaves the view alone.
        imageView.setTag(url);
        // A null URL skips the cache lookup and falls through to the error drawable below.
        Bitmap cached = url == null ? null : memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // The loading drawable is set first; for a null or empty URL it is replaced by the error
        // drawable straight away and no job is queued.
        imageView.setImageDrawable(loading);
        if (url == null || url.length() == 0) {
            imageView.setImageDrawable(error);
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url, width, height);
                if (bitmap != null) {
                    // Only a decoded bitmap is cached, so a failed URL is fetched again on its
                    // next start call.
                    memoryCache.put(url, bitmap);
                }
                // Runs on the view's UI thread, which is the only thread that may change the view.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // the view may have been given another URL meanwhile
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageDrawable(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null on any failure, which the caller turns into the error drawable.
     */
    private static Bitmap download(String url, int width, int height) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream is = conn.getInputStream();
            Utils.CopyStream(is, bytes);
            is.close();
            conn.disconnect();
            byte[] data = bytes.toByteArray();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while halving once more still leaves both sides at least the
            // target. For a 1000x800 image and 200x200: 500x400 fits, giving 2; 250x200 fits,
            // giving 4; 125x100 does not, so the result is 4 and the image decodes to 250x200.
            while (bounds.outWidth / (options.inSampleSize * 2) >= width
                    && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
