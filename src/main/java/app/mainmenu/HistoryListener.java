/*
 * ViewPager2 callback for the history screen; its behaviour is fixed by kind at construction.
 * onPageSelected acts only for kind 0, and onPageScrollStateChanged acts only for kind 1. Every
 * other combination returns at once, so one instance per kind must be registered to get both
 * effects. Both kinds share the same fragment, which supplies the view model, the activity and the
 * refresh layout.
 */
package app.mainmenu;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page change callback for the history screen.
 * Kind 0 stores the selected page and hides the soft keyboard; kind 1 enables pull-to-refresh
 * only while the pager is idle.
 */
public final class HistoryListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0:
                {
                    HistoryFragment fragment = this.fragment;
                    fragment.getSharedViewModel().historyPage = position;
                    // The keyboard is hidden on every page change. A service that is not an
                    // InputMethodManager is treated as absent, and then nothing happens.
                    Object systemService = fragment.requireActivity().getSystemService("input_method");
                    InputMethodManager manager;
                    if (systemService instanceof InputMethodManager) {
                        manager = (InputMethodManager) systemService;
                    } else {
                        manager = null;
                    }
                    if (manager != null) {
                        View view = fragment.getView();
                        // With no fragment view, the window token passed is null.
                        manager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);
                    }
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
                    // Refresh is enabled only at SCROLL_STATE_IDLE, so a pull cannot start a
                    // refresh while pages are being dragged or settling. A missing refreshLayout
                    // is skipped.
                    boolean idle = state == ViewPager2.SCROLL_STATE_IDLE;
                    SwipeRefreshLayout layout = fragment.refreshLayout;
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
    public final HistoryFragment fragment;

    /*
     * kind: which of the two behaviours this callback has
     * */
    public HistoryListener(HistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
