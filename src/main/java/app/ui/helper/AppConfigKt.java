package app.ui.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import d1.p_2;

import id.lanmerio.sp21259.R;

import m3.o_2;

import t3.q_2;

/**
 * Shared image request options built once when the class loads, so every caller reuses the same
 * instance.
 */
public final class AppConfigKt {

    public static final a4.g_2 requestOptions;

    static {
        a4.a_2 cachedOptions = (a4.g_2) new a4.g_2().d(o_2.d);
        a4.a_2 fittedOptions = (a4.g_2) cachedOptions.n(t3.o_2.b, new t3.j_2(), true);
        k3.b_2 decodeFormat = k3.b_2.PREFER_ARGB_8888;
        a4.a_2   formattedOptions =  fittedOptions
                .q(q_2.f, decodeFormat)
                .q(v3.i_2.a, decodeFormat);
        c6.b_2.m("format(...)", formattedOptions);
        a4.g_2 options = (a4.g_2) formattedOptions;

        requestOptions = options;
    }

    /**
     * Builds the API base URL by putting the app_id string resource between a fixed prefix and
     * suffix.
     */
    public static String getApiUrl(Context context) {
        c6.b_2.n("context", context);
        return a4.d_2.p("https://sp", context.getString(R.string.app_id), "-api.provider.example/");
    }

    public static Typeface loadTypeface(Context context) {
        // API 26 and above take the typeface through the resources call; older versions load the
        // inter_medium font resource.
        Typeface typeface = Build.VERSION.SDK_INT >= 26 ? b7.h_2.h(context.getResources()) : p_2.b(context, R.font.inter_medium);
        return typeface;
    }
}
