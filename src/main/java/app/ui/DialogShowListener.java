package app.ui;

import android.content.DialogInterface;
import android.content.res.Resources;

import app.compat.KotlinIntrinsics;

import app.sheet.StatusSheet;

import w5.f_2;

/**
 * Mode 0 and every other value run identical code: the sheet is sized to the full screen height
 * and opened fully.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;

    public DialogShowListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter("dialog", dialogInterface);
                f_2 bottomSheetDialog = (f_2) dialogInterface;
                // f() is called whenever O is null, before each use, so O can be used on the next
                // line.
                if (bottomSheetDialog.O == null) {
                    bottomSheetDialog.f();
                }
                bottomSheetDialog.O.H(Resources.getSystem().getDisplayMetrics().heightPixels);
                if (bottomSheetDialog.O == null) {
                    bottomSheetDialog.f();
                }
                // Per the material BottomSheetBehavior API, state 3 is STATE_EXPANDED.
                bottomSheetDialog.O.I(3);
                return;
            default:
                int i = StatusSheet.STATUS_FLAG;
                KotlinIntrinsics.checkNotNullParameter("dialog", dialogInterface);
                f_2 bottomSheetDialog2 = (f_2) dialogInterface;
                if (bottomSheetDialog2.O == null) {
                    bottomSheetDialog2.f();
                }
                bottomSheetDialog2.O.H(Resources.getSystem().getDisplayMetrics().heightPixels);
                if (bottomSheetDialog2.O == null) {
                    bottomSheetDialog2.f();
                }
                bottomSheetDialog2.O.I(3);
                return;
        }
    }
}
