package transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks the banners beside the current one, down to 85% of their height at one page away.
 */
public final class BannerScaleTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        // Position 0 gives 1.0 and 0.5 gives 0.85 + 0.5 × 0.15 = 0.925. From one page away on, the
        // scale stays 0.85.
        page.setScaleY(0.85f + (1 - Math.min(1f, Math.abs(position))) * 0.15f);
    }
}
