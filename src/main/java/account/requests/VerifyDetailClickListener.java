/*
 * Handles clicks on the verification detail screen, with the variant fixed when the listener is
 * built. Variants 0 and 1 both go back through the activity's back-press dispatcher. Any other
 * value navigates to the verification request screen.
 */
package account.requests;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.account.VerifyDetailFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class VerifyDetailClickListener implements View.OnClickListener {
    public final int variant;
    public final VerifyDetailFragment fragment;

    public VerifyDetailClickListener(VerifyDetailFragment verifyDetailFragment, int variant) {
        this.variant = variant;
        this.fragment = verifyDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        VerifyDetailFragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Goes through the dispatcher, so any registered back callbacks run before the
                // default back behaviour.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Every value other than 0 and 1 lands here.
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Navigates with the action to the request screen and passes no arguments.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_blankFragment_to_verifyRequestFragment, null);
                return;
            }
        }
    }
}
