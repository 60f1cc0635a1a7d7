/*
 * On a click, opens the question screen's category sheet. Both variants run the same steps.
 */
package account.requests;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;

public final class CategoryClickListener implements View.OnClickListener {
    public final int variant;
    public final AccountQuestionFragment fragment;

    public CategoryClickListener(AccountQuestionFragment accountQuestionFragment, int variant) {
        this.variant = variant;
        this.fragment = accountQuestionFragment;
    }

    @Override
    public final void onClick(View view) {
        AccountQuestionFragment fragment = this.fragment;
        // Variant 0 and every other value behave alike, so the number passed in does not change
        // the outcome.
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The sheet is shown only while it is not yet added, because showing an attached
                // DialogFragment again throws; a second tap while it is open does nothing.
                if (!fragment.getSheet().isAdded()) {
                    // Shown through the hosting activity's fragment manager under the tag
                    // popup_kategori.
                    fragment.getSheet().show(fragment.requireActivity().getSupportFragmentManager(), "popup_kategori");
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!fragment.getSheet().isAdded()) {
                    fragment.getSheet().show(fragment.requireActivity().getSupportFragmentManager(), "popup_kategori");
                }
                return;
            }
        }
    }
}
