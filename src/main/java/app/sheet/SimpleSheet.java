/*
 * Bottom sheet that is put into its loading state as soon as it is constructed.
 */
package app.sheet;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.ui.BaseSheetFragment;

public final class SimpleSheet extends BaseSheetFragment {

    public SimpleSheet(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        showLoading();
    }
}
