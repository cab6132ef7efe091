package com.norraria.imageutil;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * A class to handle the Memory Cache operation
 * 
 */
public class MemoryCache {

    /**
     * Soft references let the VM free bitmaps under memory pressure. The keys stay in the map
     * after that happens.
     */
    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * For getting bitmap from cache
     * 
     * @param id cache key
     * @return Bitmap image
     */
    public Bitmap get(String id) {
        // A key whose bitmap was collected still passes this check, and get then returns null.
        // Callers must treat null as a miss in both cases.
        if (!cache.containsKey(id))
            return null;
        SoftReference<Bitmap> ref = cache.get(id);
        return ref.get();
    }

    /**
     * For putting bitmap to cache
     * 
     * @param id cache key
     * @param bitmap Bitmap image
     */
    public void put(String id, Bitmap bitmap) {
        // A repeated id replaces the earlier entry.
        cache.put(id, new SoftReference<Bitmap>(bitmap));
    }

    /**
     * For clearing cache
     */
    public void clear() {
        cache.clear();
    }
}
