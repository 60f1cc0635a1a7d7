package widget;

import menu.MenuModel;
import menu.PresenterCallback;

/** The host of an action menu: its menu, the presenter told of it, and the submenu that is open. */
public class ActionMenuHost {
    public MenuModel menu;
    public PresenterCallback callback;
    public int openSubMenuId;
}
