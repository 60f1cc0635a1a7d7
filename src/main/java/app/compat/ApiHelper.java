/*
 * Static one-line wrappers that build CloseGuard and WindowInsetsAnimation objects, arm a close
 * guard and set insets on a WindowInsets.Builder, so callers reach these platform types only
 * through this abstract class.
 */
package app.compat;

import android.graphics.Insets;
import android.util.CloseGuard;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class ApiHelper {
    public static CloseGuard newCloseGuard() {
        return new CloseGuard();
    }

    public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void doNothing() {
    }

    /**
     * Arms the guard with the text response.body().close() as the name of the call expected to
     * release the resource; the guard reports this name if it is still open when checked.
     */
    public static void open(CloseGuard closeGuard) {
        closeGuard.open("response.body().close()");
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
