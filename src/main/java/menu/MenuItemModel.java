package menu;

/** A menu item, by its id. */
public class MenuItemModel {
    public int itemId;
}
