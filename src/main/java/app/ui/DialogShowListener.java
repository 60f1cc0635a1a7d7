/*
 * Show listener for bottom sheet dialogs: once the sheet appears, it sets the sheet's peek height
 * to the full screen height and moves it to the expanded state. Mode 0 and every other mode run
 * the same steps.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;

    public DialogShowListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // The cast requires the shown dialog to be a BottomSheetDialog; any other dialog
                // throws ClassCastException.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                // System display metrics give the whole screen height in pixels, so even the
                // collapsed state peeks at least as tall as the screen.
                bottomSheetDialog.getBehavior().setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            default:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) dialogInterface;
                bottomSheetDialog2.getBehavior().setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                bottomSheetDialog2.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
        }
    }
}
