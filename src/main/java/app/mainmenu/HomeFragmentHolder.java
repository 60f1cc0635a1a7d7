/*
 * Keeps a HomeFragment reference in one final field set at construction.
 */
package app.mainmenu;

import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;

public final class HomeFragmentHolder {
    public final HomeFragment fragment;

    public HomeFragmentHolder(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
