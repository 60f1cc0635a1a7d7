package storage;

import android.content.Context;

/** Gives the context whose cache folder is used. */
public class CacheDirProvider {
    /**
     * Public and null until assigned; the cache folder follows this context.
     */
    public Context context;
}
