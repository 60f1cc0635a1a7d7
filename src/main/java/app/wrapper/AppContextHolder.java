package app.wrapper;

import android.content.Context;

/** Holds the application context, from which package information is read. */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

    public static AppContextHolder get(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so context is
        // never null for a non-null argument.
        Context app = context.getApplicationContext();
        return new AppContextHolder(app != null ? app : context);
    }
}
