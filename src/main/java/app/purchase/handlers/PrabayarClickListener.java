/*
 * Click listener for PurchasePrabayarFragment, whose mode, given at construction, picks the
 * action. Mode 0 opens the phone picker when READ_CONTACTS is held and requests the permission
 * when it is not. Any other mode shows the loading sheet and starts the Prabayar detail request on
 * the fragment's lifecycle scope. Both launchers are read from the fragment's purchase view model
 * and skipped when unset, so a tap before they exist does nothing.
 */
package app.purchase.handlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import app.ui.BaseSheetFragment;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PrabayarClickListener implements View.OnClickListener {
    public final int mode;
    public final PurchasePrabayarFragment fragment;

    /**
     * Any mode other than 0 selects the detail-request action.
     */
    public PrabayarClickListener(PurchasePrabayarFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PurchasePrabayarFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The permission is checked on every tap, so a grant made elsewhere takes effect
                // on the next click without other state.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                    ActivityResultLauncher<String> permissionLauncher = fragment.getPurchaseViewModel().permissionLauncher;
                    if (permissionLauncher != null) {
                        // Only the permission is requested in this branch; this click does not
                        // open the picker afterwards.
                        permissionLauncher.launch("android.permission.READ_CONTACTS");
                    }
                } else {
                    // Same PICK intent on phone data as the permission-result path in
                    // ContactPickResultHandler, so the picked URI is a phone row.
                    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    ActivityResultLauncher<Intent> contactLauncher = fragment.getPurchaseViewModel().contactLauncher;
                    if (contactLauncher != null) {
                        contactLauncher.launch(intent);
                    }
                }
                return;
            }
            default: {
                PurchasePrabayarFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogFragment loaderFragment = fragment.loader;
                // Runs only when the loader exists and isAdded() is false, so a repeated tap does not
                // start a second request.
                if (loaderFragment != null && !loaderFragment.isAdded()) {
                    BaseSheetFragment loaderSheet = fragment.loader;
                    if (loaderSheet != null) {
                        // showLoading runs before show(), so the sheet is already in its loading
                        // state when it appears.
                        loaderSheet.showLoading();
                    }
                    DialogFragment loaderDialog = fragment.loader;
                    if (loaderDialog != null) {
                        // The sheet is shown through the activity's fragment manager with the tag
                        // sheet_loading.
                        loaderDialog.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The coroutine runs in the fragment's lifecycle scope, which cancels its
                    // coroutines when the lifecycle is destroyed. The authorization is read from
                    // the account view model when the coroutine runs.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { PrabayarDetailRequestKt.prabayarDetailRequest(fragment, fragment.getAccountViewModel().authorization()); return kotlin.Unit.INSTANCE; });
                    return;
                }
                // A missing loader, or one already added, makes the click a no-op.
                return;
            }
        }
    }
}
