package app.ui.helper;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/** Lottie value callback that tints with the colour in second; first is the caller's code. */
public final class PairKey implements SimpleLottieValueCallback<ColorFilter> {
    public final int first;
    public final int second;

    /**
     * The parameter order is the reverse of the field order: the first argument is stored in
     * second.
     */
    public PairKey(int second, int first) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(this.second, PorterDuff.Mode.SRC_ATOP);
    }
}
