package pager;

import androidx.viewpager2.widget.ViewPager2;

/** The accessibility actions of a pager: page forward and back. */
public final class PageAccessibilityHelper {
    public final ViewPager2 viewPager;

    public PageAccessibilityHelper(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
