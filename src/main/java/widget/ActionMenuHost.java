package widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The host of an action menu: its menu, the presenter told of it, and the submenu that is open
 * (appcompat's ActionMenuPresenter keeps these fields protected or to its package).
 */
public class ActionMenuHost {
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
    /**
     * All fields are public and stay null or 0 until set.
     */
    public int openSubMenuId;
}
