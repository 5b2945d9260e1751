/*
 * Passes bitmaps between screens through one process-wide map. The sender calls put() and puts
 * only the returned key in its Intent. The receiver calls get() with that key. clear() empties the
 * map.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands bitmaps from one screen to the next: an Intent carries only the key.
 */
class BitmapCache {

    private static BitmapCache instance;

    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
    private int lastKey;

    static BitmapCache getInstance() {
        // Made on first use. If clear() runs before any getInstance(), there is nothing to empty
        // and it does nothing.
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /** @return the key, or null for a null bitmap */
    String put(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Keys count up from 1: the first put gives "1" and the next gives "2". Two puts on the
        // same instance therefore never share a key.
        String key = String.valueOf(++lastKey);
        bitmaps.put(key, bitmap);
        return key;
    }

    Bitmap get(String key) {
        return bitmaps.get(key);
    }

    /** Drops every entry; the bitmaps themselves are left to their users. */
    static void clear() {
        if (instance != null) {
            instance.bitmaps.clear();
        }
    }
}
