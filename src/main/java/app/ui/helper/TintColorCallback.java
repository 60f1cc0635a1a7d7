package app.ui.helper;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/** Lottie value callback that tints every matched layer with color; kind is the caller's code. */
public final class TintColorCallback implements SimpleLottieValueCallback<ColorFilter> {
    public final int kind;
    public final int color;

    /**
     * The parameter order is the reverse of the field order: the first argument is stored in
     * color.
     */
    public TintColorCallback(int color, int kind) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        // A new filter is made on every call. SRC_ATOP keeps the layer's own alpha and paints the
        // color only where the layer is drawn.
        return new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
    }
}
