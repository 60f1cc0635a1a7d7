package pager;

import androidx.viewpager2.widget.ViewPager2;

/** Controls the pager it belongs to. */
public class PagerController {
    public ViewPager2 viewPager;
}
