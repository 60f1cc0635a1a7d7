/*
 * Click handler for the withdrawal list screen. Tag 0 asks the shared view model for the next
 * withdrawal page. Any other tag opens DownlineActivity with the account's access token and user
 * JSON.
 */
package app.downline.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.downline.DownlineActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownlineClickListener implements View.OnClickListener {
    public final int tag;
    public final DownlineWithdrawListFragment fragment;

    public DownlineClickListener(DownlineWithdrawListFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tag) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DownlineViewModel downlineViewModel = (DownlineViewModel) fragment.downlineViewModel.getValue();
                // While withdrawalPage is still null, the click does nothing. Otherwise page 2
                // asks for page 3, which always differs from the stored page, so loadWithdrawal's
                // check always lets the fetch through.
                Number page = downlineViewModel.withdrawalPage;
                if (page != null) {
                    downlineViewModel.loadWithdrawal(fragment.getAccountViewModel(), Integer.valueOf(page.intValue() + 1));
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getContext(), DownlineActivity.class);
                // The page extra carries a navigation action id from R, not a page number.
                intent.putExtra("page", R.id.action_blankFragment_to_downlineWithdrawFragment);
                intent.putExtra("token", fragment.getAccountViewModel().accessToken);
                intent.putExtra("userInfoString", fragment.getAccountViewModel().accountJson);
                // NEW_TASK lets the intent start from a Context that is not an activity. The start
                // is skipped when getContext returns null because the fragment is detached.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = fragment.getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
