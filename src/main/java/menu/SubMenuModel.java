package menu;

/** A submenu, opened from its parent item. */
public abstract class SubMenuModel implements MenuModel {
    public MenuItemModel parentItem;
}
