package actionbar;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

/**
 * The action bar made from a toolbar: the toolbar's decor and the window callback the menus report
 * to (appcompat's ToolbarActionBar keeps both fields to its package).
 */
public class ToolbarBarController {
    /**
     * Both fields are null until the owner assigns them.
     */
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;
}
