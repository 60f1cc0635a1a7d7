package app.mainmenu;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page change callback for the downline screen.
 * Kind 0 stores the selected page; kind 1 enables pull-to-refresh only while the pager is idle.
 */
public final class DownlineListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Only kind 0 reacts to page selection; other kinds ignore it.
     */
    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0:
                {
                    // The selected page is kept in the view model, so it outlives the fragment's
                    // view.
                    fragment.getSharedViewModel().downlinePage = position;
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 1:
                {
                    // State 0 is idle, so pull-to-refresh is off while the pager drags or settles,
                    // and the two gestures do not compete.
                    boolean idle = state == ViewPager2.SCROLL_STATE_IDLE;
                    SwipeRefreshLayout layout = fragment.refreshLayout;
                    // The layout can be null when the view is gone, and then nothing changes.
                    if (layout != null) {
                        layout.setEnabled(idle);
                    }
                    return;
                }
            default:
                return;
        }
    }

    // FINAL VARIABLES
    public final int kind;
    public final DownlineFragment fragment;

    /*
     * kind: which of the two behaviours this callback has
     * */
    public DownlineListener(DownlineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
