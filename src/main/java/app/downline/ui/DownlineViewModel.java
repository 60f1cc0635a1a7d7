/*
 * Keeps three parallel paged lists: downline, komisi and withdrawal. Each has its own has-more
 * flag, loading flag, current page number and item list held in LiveData. A fragment calls a load
 * method with a page. If the page changed, the method stores it, clears the has-more flag and
 * launches a fetch in viewModelScope, which is cancelled when the view model is cleared. The
 * append methods merge a new page into the matching item list, and fragments observe that list to
 * fill their adapters.
 */
package app.downline.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import app.main.AccountViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DownlineViewModel extends ViewModel {
    /**
     * The has-more and loading flags start as false, so the show-more card stays hidden until a
     * flag is set to true.
     */
    public final MutableLiveData downlineHasMore;
    public final MutableLiveData komisiHasMore;
    public final MutableLiveData withdrawalHasMore;
    public final MutableLiveData downlineLoading;
    public final MutableLiveData komisiLoading;
    public final MutableLiveData withdrawalLoading;
    /**
     * Page numbers stay null until the first load call sets them. Fragments pass them back in to
     * ask again for the current page.
     */
    public Integer downlinePage;
    public Integer komisiPage;
    public Integer withdrawalPage;
    /**
     * The item lists start with no value, so getValue returns null until the first setValue.
     */
    public final MutableLiveData downlineItems;
    public final MutableLiveData komisiItems;
    public final MutableLiveData withdrawalItems;

    public DownlineViewModel() {
        Boolean falseValue = Boolean.FALSE;
        this.downlineHasMore = new MutableLiveData(falseValue);
        this.komisiHasMore = new MutableLiveData(falseValue);
        this.withdrawalHasMore = new MutableLiveData(falseValue);
        this.downlineLoading = new MutableLiveData(falseValue);
        this.komisiLoading = new MutableLiveData(falseValue);
        this.withdrawalLoading = new MutableLiveData(falseValue);
        this.downlineItems = new MutableLiveData();
        this.komisiItems = new MutableLiveData();
        this.withdrawalItems = new MutableLiveData();
    }

    // Adds to the current list when both lists have entries, otherwise replaces it
    public final void appendDownline(List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        MutableLiveData downlineItems = this.downlineItems;
        // Example: a current [a, b] with a new [c] is appended in place, and the same list is
        // republished as [a, b, c]. A current [a, b] with a new [] is replaced by the empty list.
        // A null or empty current always takes the new list.
        Collection current = (ArrayList) downlineItems.getValue();
        Object merged;
        if (current != null && !current.isEmpty()) {
            Collection newItems = newData;
            if (!newItems.isEmpty()) {
                ArrayList currentList = (ArrayList) downlineItems.getValue();
                if (currentList != null) {
                    currentList.addAll(newItems);
                }
                merged = downlineItems.getValue();
            } else {
                // newData must be an ArrayList, because it is cast before it is stored.
                merged = (ArrayList) newData;
            }
        } else {
            merged = (ArrayList) newData;
        }
        // setValue must be called on the main thread. Observers are notified even when the same
        // list instance is set again.
        downlineItems.setValue(merged);
    }

    /**
     * Same merge rules as appendDownline, applied to komisiItems.
     */
    public final void appendKomisi(List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        MutableLiveData komisiItems = this.komisiItems;
        Collection current = (ArrayList) komisiItems.getValue();
        Object merged;
        if (current != null && !current.isEmpty()) {
            Collection newItems = newData;
            if (!newItems.isEmpty()) {
                ArrayList currentList = (ArrayList) komisiItems.getValue();
                if (currentList != null) {
                    currentList.addAll(newItems);
                }
                merged = komisiItems.getValue();
            } else {
                merged = (ArrayList) newData;
            }
        } else {
            merged = (ArrayList) newData;
        }
        komisiItems.setValue(merged);
    }

    /**
     * Same merge rules, applied to withdrawalItems.
     */
    public final void appendWithdrawal(List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        MutableLiveData withdrawalItems = this.withdrawalItems;
        Collection current = (ArrayList) withdrawalItems.getValue();
        Object merged;
        if (current != null && !current.isEmpty()) {
            Collection newItems = newData;
            if (!newItems.isEmpty()) {
                ArrayList currentList = (ArrayList) withdrawalItems.getValue();
                if (currentList != null) {
                    currentList.addAll(newItems);
                }
                merged = withdrawalItems.getValue();
            } else {
                merged = (ArrayList) newData;
            }
        } else {
            merged = (ArrayList) newData;
        }
        withdrawalItems.setValue(merged);
    }

    // Fetches only when the requested page differs from the current one
    public final void loadDownline(AccountViewModel accountViewModel, Integer page) {
        Intrinsics.checkNotNullParameter(accountViewModel, "sharedViewModel");
        Integer currentPage = this.downlinePage;
        if (currentPage == null || !Intrinsics.areEqual(currentPage, page)) {
            // A null page means page 1. The check compares against the stored page, so calling
            // with null after page 1 has loaded still fetches page 1 again, while calling with 1
            // does not.
            this.downlinePage = page == null ? Integer.valueOf(1) : page;
            // Cleared before the fetch, so a has-more observer hides the show-more card while the
            // page loads.
            this.downlineHasMore.setValue(Boolean.FALSE);
            // The page is stored before the launch, so the fetch started here sees the new value.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DownlineListFetch(this, accountViewModel).invoke((kotlin.coroutines.Continuation) continuation));
        }
    }

    public final void loadKomisi(AccountViewModel accountViewModel, Integer page) {
        Intrinsics.checkNotNullParameter(accountViewModel, "sharedViewModel");
        Integer currentPage = this.komisiPage;
        if (currentPage == null || !Intrinsics.areEqual(currentPage, page)) {
            // As in the downline load, the has-more flag is reset before the fetch.
            this.komisiPage = page == null ? Integer.valueOf(1) : page;
            this.komisiHasMore.setValue(Boolean.FALSE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DownlineCommissionFetch(this, accountViewModel).invoke((kotlin.coroutines.Continuation) continuation));
        }
    }

    public final void loadWithdrawal(AccountViewModel accountViewModel, Integer page) {
        Intrinsics.checkNotNullParameter(accountViewModel, "sharedViewModel");
        Integer currentPage = this.withdrawalPage;
        if (currentPage == null || !Intrinsics.areEqual(currentPage, page)) {
            // Same rules as loadDownline: null becomes 1 and an unchanged page does nothing. A
            // show-more click that asks for page + 1 therefore always fetches.
            this.withdrawalPage = page == null ? Integer.valueOf(1) : page;
            this.withdrawalHasMore.setValue(Boolean.FALSE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DownlinePenarikanLoader(this, accountViewModel).load((kotlin.coroutines.Continuation) continuation));
        }
    }
}
