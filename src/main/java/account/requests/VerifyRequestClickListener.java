/*
 * On a click, asks the verification request screen to show its permission sheet. The label passed
 * depends on the variant chosen when the listener was built.
 */
package account.requests;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

public final class VerifyRequestClickListener implements View.OnClickListener {
    public final int variant;
    public final VerifyRequestFragment fragment;

    public VerifyRequestClickListener(VerifyRequestFragment verifyRequestFragment, int variant) {
        this.variant = variant;
        this.fragment = verifyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        VerifyRequestFragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Variant 0 passes the label KTP.
                fragment.showPermissionSheet("KTP");
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Variant 1 passes the label Selfie.
                fragment.showPermissionSheet("Selfie");
                return;
            }
            // Every other value passes the label Dokumen.
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showPermissionSheet("Dokumen");
                return;
            }
        }
    }
}
