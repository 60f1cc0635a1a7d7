package widget;

import android.view.View;

/** An action performed on a view; answers whether it was handled. */
public interface ViewAction {
    boolean perform(View view);
}
