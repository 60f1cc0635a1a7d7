package app.purchase.handlers;

import android.content.Intent;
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

/**
 * Mode 0 opens the contact picker, first requesting permission if it is missing; any other mode
 * starts the prepaid detail request.
 */
public final class PrabayarClickListener implements View.OnClickListener {
    public final int mode;
    public final PurchasePrabayarFragment fragment;

    public PrabayarClickListener(PurchasePrabayarFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int i = PurchasePrabayarFragment.$stable;
                PurchasePrabayarFragment purchasePrabayarFragment = this.fragment;
                Intrinsics.checkNotNullParameter(purchasePrabayarFragment, "this$0");
                if (ContextCompat.checkSelfPermission(purchasePrabayarFragment.requireContext(), "android.permission.READ_CONTACTS") != 0) {
                    ActivityResultLauncher<String> activityResultLauncher = purchasePrabayarFragment.getPurchaseViewModel().permissionLauncher;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch("android.permission.READ_CONTACTS");
                    }
                } else {
                    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    ActivityResultLauncher<Intent> activityResultLauncher2 = purchasePrabayarFragment.getPurchaseViewModel().contactLauncher;
                    if (activityResultLauncher2 != null) {
                        activityResultLauncher2.launch(intent);
                    }
                }
                return;
            }
            default: {
                int i2 = PurchasePrabayarFragment.$stable;
                PurchasePrabayarFragment purchasePrabayarFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(purchasePrabayarFragment2, "this$0");
                DialogFragment loaderFragment = purchasePrabayarFragment2.loader;
                // Runs only when the loader exists and isAdded() is false, so a repeated tap does not
                // start a second request.
                if (loaderFragment != null && !loaderFragment.isAdded()) {
                    BaseSheetFragment baseSheetFragment = purchasePrabayarFragment2.loader;
                    if (baseSheetFragment != null) {
                        baseSheetFragment.showLoading();
                    }
                    DialogFragment loaderDialog = purchasePrabayarFragment2.loader;
                    if (loaderDialog != null) {
                        loaderDialog.show(purchasePrabayarFragment2.requireActivity().getSupportFragmentManager(), "sheet_loading");
                    }
                    // The request runs in the fragment's lifecycle scope with the session's
                    // authorization header.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(purchasePrabayarFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { PrabayarDetailRequestKt.prabayarDetailRequest(purchasePrabayarFragment2, purchasePrabayarFragment2.getAccountViewModel().authorization()); return kotlin.Unit.INSTANCE; });
                    return;
                }
                return;
            }
        }
    }
}
