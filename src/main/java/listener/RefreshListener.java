/*
 * onRefresh picks its work by kind, and target and fragment mean different things for each kind.
 * For 13 fragment is a DownlineFragment; for 14 target is a FragmentManager and fragment a
 * HistoryFragment; for every other kind target is the SwipeRefreshLayout and fragment an
 * InformationFragment. A mismatched pairing fails with a ClassCastException. In each branch the
 * spinner is switched off right after the reload calls return.
 */
package listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.downline.ui.DownlineViewModel;
import app.history.HistoryListFragment;
import app.main.AccountViewModel;
import app.mainmenu.HomeViewModel;

import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment;
import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;

import java.util.ArrayList;

/**
 * Pull to refresh on the main-menu tabs: 13 the downline lists, 14 the history lists (the pager's
 * pages, from its child fragment manager), 15 the information feed. Each list starts again from
 * its first page.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;
    public final Fragment fragment;

    public RefreshListener(Object target, int kind, Fragment fragment) {
        this.target = target;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 13: {
                DownlineFragment downlineFragment = (DownlineFragment) this.fragment;
                DownlineViewModel viewModel = downlineFragment.getDownlineViewModel();
                AccountViewModel account = downlineFragment.getAccountViewModel();
                // The three lists are emptied before their loads, so they show empty until the
                // reloads fill them.
                viewModel.downlineItems.setValue(new ArrayList());
                viewModel.komisiItems.setValue(new ArrayList());
                viewModel.withdrawalItems.setValue(new ArrayList());
                viewModel.loadDownline(account, null);
                viewModel.loadKomisi(account, null);
                viewModel.loadWithdrawal(account, null);
                // The spinner goes off once the three load calls return; nothing here waits for
                // the loads.
                downlineFragment.refreshLayout.setRefreshing(false);
                return;
            }
            case 14: {
                // Only HistoryListFragment pages of that manager reload; other fragments are
                // skipped.
                for (Fragment page : ((FragmentManager) this.target).getFragments()) {
                    if (page instanceof HistoryListFragment) {
                        ((HistoryListFragment) page).clearAndReload();
                    }
                }
                ((HistoryFragment) this.fragment).refreshLayout.setRefreshing(false);
                return;
            }
            // Every kind other than 13 and 14 lands here, not only 15.
            default: {
                InformationFragment informationFragment = (InformationFragment) this.fragment;
                HomeViewModel viewModel = informationFragment.getSharedViewModel();
                viewModel.informationItems.setValue(new ArrayList());
                // Items and informationPage are both reset before the load.
                viewModel.informationPage = null;
                viewModel.loadInformation(informationFragment.getAccountViewModel(), null);
                ((SwipeRefreshLayout) this.target).setRefreshing(false);
            }
        }
    }
}
