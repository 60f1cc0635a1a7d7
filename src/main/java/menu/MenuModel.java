package menu;

import android.view.Menu;

/** A menu that belongs to a root menu and can be closed with all the menus above it. */
public interface MenuModel extends Menu {
    MenuModel getRootMenu();

    void close(boolean closeAllMenus);
}
