package app.sheet;

import android.content.Context;

import app.compat.KotlinIntrinsics;
import app.ui.BaseSheetFragment;

/**
 * Sheet that shows its loading state as soon as it is built.
 */
public final class SimpleSheet extends BaseSheetFragment {

    public SimpleSheet(Context context) {
        super(context);
        KotlinIntrinsics.checkNotNullParameter("context", context);
        showLoading();
    }
}
