/*
 * Starts the home reload when the user pulls to refresh: a HomeLoadBlock coroutine runs in the
 * shared view model's scope, and its completion turns the spinner off.
 */
package handlers;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mainmenu.HomeViewModel;

import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import mainmenu.HomeLoadBlock;

/**
 * Pull to refresh on the home: loads banners, products, account and balance again, and stops the
 * spinner when that is done.
 */
public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        HomeViewModel viewModel = this.fragment.getSharedViewModel();
        // Read once before launching, so the handler clears the layout present at the pull; if it
        // is null, nothing is cleared.
        SwipeRefreshLayout layout = this.fragment.refreshLayout;
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new HomeLoadBlock(this.fragment.getAccountViewModel(), viewModel, null));
        // Runs whether the job completes, fails or is cancelled, so the spinner is turned off in
        // each case.
        job.invokeOnCompletion(cause -> {
            if (layout != null) {
                layout.setRefreshing(false);
            }
            return Unit.INSTANCE;
        });
    }
}
