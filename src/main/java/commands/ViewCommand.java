package commands;

import android.view.View;

/** An accessibility action performed on a view. */
public interface ViewCommand {
    boolean advancePage(View view);
}
