package actionbar;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** The action bar made from a toolbar: the toolbar's decor and the window callback the menus report to. */
public class ToolbarBarController {
    public Decor decor;
    public Window.Callback windowCallback;

    /** The toolbar that shows the bar. */
    public static class Decor {
        public Toolbar toolbar;
    }
}
