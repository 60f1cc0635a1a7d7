package graphics;

import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.collection.LruCache;

import network.cache.NetworkCache;

/** Makes typefaces from font resources and keeps the ones made, by resource key. */
public final class TypefaceHelper {
    public static final NetworkCache impl = new NetworkCache(13);
    /**
     * Holds at most 16 typefaces. Beyond that, the least recently used one is dropped.
     */
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private TypefaceHelper() {
    }

    public static String createResourceKey(Resources resources, int resourceId, String path, int cookie, int style) {
        // For example, package "app", path "res/font/a.ttf", cookie 0, id 12 and style 1 give
        // "app-res/font/a.ttf-0-12-1". An unknown id throws Resources.NotFoundException.
        return resources.getResourcePackageName(resourceId) + '-' + path + '-' + cookie + '-' + resourceId + '-' + style;
    }
}
