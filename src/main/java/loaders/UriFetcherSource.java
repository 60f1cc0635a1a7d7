package loaders;

import android.net.Uri;

/** Makes the fetcher of a content URI. */
public interface UriFetcherSource {
    com.bumptech.glide.load.data.e_2 uriFetcher(Uri uri);
}
