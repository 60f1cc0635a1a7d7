package menu;

import android.view.MenuItem;

/** Told when a menu item is selected or the menu's mode changes. */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
