package sheet;

import android.content.Context;

import app.home.adapter.HomeContentAdapter;
import app.mainmenu.HomeFragmentHolder;
import app.ui.BaseSheetFragment;

/**
 * The home's bottom sheet for choosing how to transfer; callback leads back to the home, adapter
 * lists the options.
 */
public final class TransferSheetFragment extends BaseSheetFragment {
    /**
     * Both fields are public and set after construction. They are null until then.
     */
    public HomeFragmentHolder callback;
    public HomeContentAdapter adapter;

    public TransferSheetFragment(Context context) {
        super(context);
    }
}
