package app.downline.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.downline.DownlineActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the withdraw list: tag 0 loads the next page, any other tag opens the withdraw
 * screen.
 */
public final class DownlineClickListener implements View.OnClickListener {
    public final int tag;
    public final DownlineWithdrawListFragment fragment;

    public DownlineClickListener(DownlineWithdrawListFragment downlineWithdrawListFragment, int i) {
        this.tag = i;
        this.fragment = downlineWithdrawListFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.tag;
        DownlineWithdrawListFragment downlineWithdrawListFragment = this.fragment;
        switch (i) {
            case 0: {
                int defaultPage = DownlineWithdrawListFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(downlineWithdrawListFragment, "this$0");
                DownlineViewModel downlineViewModel = (DownlineViewModel) downlineWithdrawListFragment.downlineViewModel.getValue();
                Number number = downlineViewModel.withdrawalPage;
                // Without a loaded page there is nothing to continue, so the click does nothing;
                // otherwise page n requests n + 1, e.g. 2 becomes 3.
                if (number != null) {
                    downlineViewModel.loadWithdrawal(downlineWithdrawListFragment.getAccountViewModel(), Integer.valueOf(number.intValue() + 1));
                }
                return;
            }
            default: {
                int defaultPage = DownlineWithdrawListFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(downlineWithdrawListFragment, "this$0");
                Intent intent = new Intent(downlineWithdrawListFragment.getContext(), DownlineActivity.class);
                intent.putExtra("page", R.id.action_blankFragment_to_downlineWithdrawFragment);
                // The access token and account JSON are passed along so the new activity can make
                // requests without logging in again.
                intent.putExtra("token", downlineWithdrawListFragment.getAccountViewModel().accessToken);
                intent.putExtra("userInfoString", downlineWithdrawListFragment.getAccountViewModel().accountJson);
                // Adds the new-task flag so the activity can be started from a non-activity
                // context.
                intent.addFlags(268435456);
                Context context = downlineWithdrawListFragment.getContext();
                // If the fragment is detached the context is null and nothing is started.
                if (context != null) {
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
