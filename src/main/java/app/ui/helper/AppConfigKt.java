/*
 * Builds app-wide settings: a Glide request configuration created once when the class loads, the
 * API base address, and the medium-weight typeface chosen by platform version.
 */
package app.ui.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import fonts.FontResolver;

import id.lanmerio.sp21259.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfigKt {

    public static final RequestOptions requestOptions;

    static {
        // Glide disk-caches the decoded resource, scales images to fit inside the target without
        // cropping, and prefers 32-bit ARGB decoding over a smaller format.
        BaseRequestOptions cachedOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        BaseRequestOptions fittedOptions = cachedOptions.fitCenter();
        DecodeFormat decodeFormat = DecodeFormat.PREFER_ARGB_8888;
        BaseRequestOptions   formattedOptions =  fittedOptions
                .format(decodeFormat);
        Intrinsics.checkNotNullExpressionValue(formattedOptions, "format(...)");
        // The chained calls are typed as BaseRequestOptions, so the result is narrowed back to
        // RequestOptions here.
        RequestOptions options = (RequestOptions) formattedOptions;

        requestOptions = options;
    }

    public static String getApiUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The system property whitelabel.api.url, when set, points the app at another server.
        String url = System.getProperty("whitelabel.api.url");
        if (url != null) return url;
        // Without the property, the app_id text goes between the sp prefix and the -api host
        // suffix, e.g. an app_id of 100 gives the host sp100-api.
        return "https://sp" + context.getString(R.string.app_id) + "-api.provider.example/";
    }

    public static Typeface loadTypeface(Context context) {
        // API 26 and newer load the font through FontResolver; older versions read the
        // inter_medium resource through ResourcesCompat.
        Typeface typeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? FontResolver.getMediumFont(context.getResources()) : ResourcesCompat.getFont(context, R.font.inter_medium);
        return typeface;
    }
}
