package pager;

import androidx.viewpager2.widget.ViewPager2;

/** The accessibility provider of a pager: its page forward and page back commands move the pager it holds. */
public final class PageAccessibilityHelper {
    /**
     * The pager the page commands move; fixed at construction.
     */
    public final ViewPager2 viewPager;

    public PageAccessibilityHelper(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
