/*
 * Builds a context carrying a view's materialThemeOverlay, resolved from its attributes and
 * default style, and re-applies any platform or app theme attribute on top so that these still win
 * over the overlay. It returns the given context untouched when no overlay is set or when that
 * context is already a ContextThemeWrapper for the same overlay, so it is not wrapped twice.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import id.lanmerio.sp21259.R;

public abstract class ThemeOverlayHelper {
    /**
     * Index 0 is the platform theme attribute and index 1 the app's own; getResourceId reads them
     * by these indexes.
     */
    public static final int[] ATTRS_THEME = {android.R.attr.theme, R.attr.theme};
    public static final int[] ATTRS_THEME_OVERLAY = {R.attr.materialThemeOverlay};

    // Wraps the context in the material theme overlay, unless there is none or it is already applied.
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The overlay is looked up through the view's attributes, then defStyleAttr, then
        // defStyleRes, so a style default can supply it.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ATTRS_THEME_OVERLAY, defStyleAttr, defStyleRes);
        int themeOverlayResId = attributes.getResourceId(0, 0);
        // Recycled right after reading since TypedArray instances are pooled; only the id is kept.
        attributes.recycle();
        // Only the exact overlay id counts as applied; a wrapper with a different theme still gets
        // wrapped.
        boolean isOverlayApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
        if (themeOverlayResId == 0 || isOverlayApplied) {
            return context;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResId);
        // Read without the default style, so only a theme set in the view's own attributes is
        // re-applied.
        TypedArray themedAttributes = context.obtainStyledAttributes(attrs, ATTRS_THEME);
        int themeResId = themedAttributes.getResourceId(0, 0);
        int fallbackThemeResId = themedAttributes.getResourceId(1, 0);
        themedAttributes.recycle();
        // The platform attribute wins when both are set; with it at 0 and the app attribute set,
        // the app one is used, and with both 0 nothing is applied.
        int resolvedThemeResId = themeResId != 0 ? themeResId : fallbackThemeResId;
        if (resolvedThemeResId != 0) {
            // Passing force as true lets the view's theme override values the overlay set for the
            // same attributes.
            contextThemeWrapper.getTheme().applyStyle(resolvedThemeResId, true);
        }
        return contextThemeWrapper;
    }
}
