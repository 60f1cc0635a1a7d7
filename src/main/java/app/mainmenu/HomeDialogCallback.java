/*
 * Function1 callback for the home screen; the type of its argument depends on mode. Modes 0 and 1
 * receive a Boolean dialog answer, and any other mode receives a DataBanner. Dialog answers go
 * through onDialogResult, which dismisses notAvailableDialog when present. Only in mode 0 with a
 * true answer does it also post an AccountActivity Intent for the verification request page to
 * navigateEvent. Banner clicks publish the banner's information id to bannerInfoId.
 */
package app.mainmenu;

import android.content.Intent;

import android.app.Dialog;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.modelnetwork.DataBanner;
import id.lanmerio.whitelabel.view.account.AccountActivity;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callbacks of the home screen: modes 0 and 1 handle the dialog result, other modes a banner click.
 */
public final class HomeDialogCallback extends Lambda implements Function1 {
    // FINAL VARIABLES
    public final int mode;
    public final HomeFragment fragment;

    /**
     * Mode 1 lands in the default branch, so it ignores the answer and only dismisses.
     */
    public final void onDialogResult(boolean result) {
        Dialog dialog;

        switch (mode) {
            case 0: // dismiss, and on confirmation open the verification request screen
                if ((dialog = fragment.notAvailableDialog) != null) {
                    dialog.dismiss();
                }

                if (result) {
                    Intent intent = new Intent(fragment.getContext(), AccountActivity.class);
                    intent.putExtra("page", R.id.action_blankFragment_to_verifyRequestFragment);
                    // The access token and account JSON are copied from the account view model
                    // into the Intent extras.
                    intent.putExtra("token", fragment.getAccountViewModel().accessToken);
                    intent.putExtra("userInfoString", fragment.getAccountViewModel().accountJson);
                    fragment.getSharedViewModel().navigateEvent.setValue(intent);
                }
                break;
            default: // only dismiss
                if ((dialog = fragment.notAvailableDialog) != null) {
                    dialog.dismiss();
                }
                break;
        }

    }

    @Override
    public final Object invoke(final Object value) {
        kotlin.Unit unit = Unit.INSTANCE;

        switch (mode) {
            case 0:
                // A non-Boolean value here throws ClassCastException, and a null fails on
                // unboxing.
                boolean result0 = (Boolean) value;
                this.onDialogResult(result0);
                return unit;
            case 1:
                boolean result1 = (Boolean) value;
                this.onDialogResult(result1);
                return unit;
        }
        // Banner click: open the linked information
        DataBanner banner = (DataBanner) value;

        Intrinsics.checkNotNullParameter(banner, "databanner");

        if (banner.getInformation_id() != null) {
            HomeViewModel sharedViewModel = fragment.getSharedViewModel();
            // information_id is a string parsed to int, so a non-numeric id throws
            // NumberFormatException; a null id leaves bannerInfoId unchanged.
            sharedViewModel.bannerInfoId.setValue(Integer.parseInt(banner.getInformation_id()));
        }
        return unit;
    }

    public HomeDialogCallback(HomeFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }
}
