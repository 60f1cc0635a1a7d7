/*
 * Handles the show-more button by asking the fragment's view model to load the page after the one
 * it last recorded, for a category chosen by position.
 */
package app.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Loads the next page of the history list chosen by position.
public final class ShowMoreClickListener implements View.OnClickListener {
    public final int position;
    public final HistoryListFragment fragment;

    public ShowMoreClickListener(HistoryListFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Positions: 0 is pascabayar, 1 prabayar, anything else deposit.
        switch (this.position) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                HistoryViewModel viewModel = this.fragment.getViewModel();
                Number page = viewModel.pascabayarPage;
                // With no page recorded yet the click does nothing; otherwise, for example, a
                // stored page of 2 requests page 3, and this method only reads the page, leaving
                // it to the view model.
                if (page != null) {
                    int current = page.intValue();
                    viewModel.loadPascabayar(this.fragment.getAccountViewModel(), current + 1);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                HistoryViewModel viewModel = this.fragment.getViewModel();
                Number page = viewModel.prabayarPage;
                if (page != null) {
                    int current = page.intValue();
                    viewModel.loadPrabayar(this.fragment.getAccountViewModel(), current + 1);
                }
                return;
            }
        }
        // Deposit branch, same rule with depositPage.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        HistoryViewModel viewModel = this.fragment.getViewModel();
        Number page = viewModel.depositPage;
        if (page != null) {
            int current = page.intValue();
            viewModel.loadDeposit(this.fragment.getAccountViewModel(), current + 1);
        }
    }
}
