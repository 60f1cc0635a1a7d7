/*
 * Reads the elevation-overlay settings and the surface colour from the theme of the given context,
 * plus the screen density, into final fields in the constructor. Nothing is recomputed later, so a
 * provider reflects only the context it was built with, and unresolved attributes fall back to
 * false or 0.
 */
package elevation;

import android.content.Context;

import id.lanmerio.sp21259.R;

import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {

  public final float density;
  public final boolean enabled;
  public final int overlayColor;
  public final int surfaceColor;
  public final int accentColor;

  public ElevationOverlayProvider(Context context) {
    this.enabled =
        MaterialAttributes.resolveBoolean(
            context, R.attr.elevationOverlayEnabled, false /* defaultValue */);
    this.overlayColor =
        MaterialAttributes.resolveInteger(
            context, R.attr.elevationOverlayColor, 0 /* defaultValue */);
    this.accentColor =
        MaterialAttributes.resolveInteger(
            context, R.attr.elevationOverlayAccentColor, 0 /* defaultValue */);
    this.surfaceColor =
        MaterialAttributes.resolveInteger(
            context, R.attr.colorSurface, 0 /* defaultValue */);
    this.density = context.getResources().getDisplayMetrics().density;
  }


  /**
   * Computed once when the class loads: 255 * 0.02 = 5.1, which Math.round turns into 5.
   */
  public static final int roundedFactor = (int) Math.round(255 * 0.02);

}
