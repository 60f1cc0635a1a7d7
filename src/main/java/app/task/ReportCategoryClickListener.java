/*
 * Click handler that opens the report fragment's category sheet under the tag "popup_kategori"
 * through the activity's support fragment manager, unless the sheet is already added.
 */
package app.task;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.whitelabel.view.helper.ReportFragment;

public final class ReportCategoryClickListener implements View.OnClickListener {
    /**
     * Each value, 0 or any other, leads to the same steps in onClick.
     */
    public final int mode;
    public final ReportFragment fragment;

    public ReportCategoryClickListener(ReportFragment reportFragment, int mode) {
        this.mode = mode;
        this.fragment = reportFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Throws if the fragment reference is null, before the sheet is touched.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // The sheet is shown only when isAdded() returns false, so repeated taps do not show it
                // twice.
                if (this.fragment.getSheet().isAdded()) {
                    return;
                }
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the click arrives.
                this.fragment.getSheet().show(this.fragment.requireActivity().getSupportFragmentManager(), "popup_kategori");
                return;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                if (this.fragment.getSheet().isAdded()) {
                    return;
                }
                this.fragment.getSheet().show(this.fragment.requireActivity().getSupportFragmentManager(), "popup_kategori");
                return;
        }
    }
}
