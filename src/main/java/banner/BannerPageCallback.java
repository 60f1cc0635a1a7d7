package banner;

import androidx.viewpager2.widget.ViewPager2;

import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;

/**
 * Page callback of the home banners: a banner the user swipes to becomes the carousel's
 * position, so the timer goes on from there.
 */
public final class BannerPageCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final HomeFragment fragment;

    public BannerPageCallback(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Selections made in code are stored too, not only swipes. kind is not read.
        this.fragment.bannerPosition = position;
    }
}
