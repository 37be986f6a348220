/*
 * Loads font files from the app's fonts asset folder and keeps up to twelve of them in a shared
 * LRU cache keyed by file name. When no name is given, it falls back to a default file name.
 */
package com.rallavia.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.LruCache;

public class TypeFaces {
    private final static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public static Typeface loadTypeface(Context context, String typefaceName) {
        if (typefaceName == null) {
            typefaceName = "ProximaNova-Regular.ttf";
        }

        synchronized (typefaceCache) {
            if (typefaceCache.get(typefaceName) == null) {
                try {
                    final Typeface typeface = Typeface.createFromAsset(
                            context.getAssets(), "fonts/" + typefaceName);
                    typefaceCache.put(typefaceName, typeface);
                } catch (Exception e) {
                    Log.e("Typefaces", "Could not get typeface '" + typefaceName + "' because " + e.getMessage());
                    return null;
                }
            }
            return typefaceCache.get(typefaceName);
        }
    }
}
