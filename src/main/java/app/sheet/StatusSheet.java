/*
 * Bottom sheet that only keeps a stateHandler field for other code to set and use.
 */
package app.sheet;

import android.content.Context;

import app.purchase.handlers.PascabayarFragmentRef;
import app.ui.BaseSheetFragment;

public final class StatusSheet extends BaseSheetFragment {
    public PascabayarFragmentRef stateHandler;

    public StatusSheet(Context context) {
        super(context);
    }
}
