/*
 * Holds the state of the transfer screens: the current page, the bank and sesama lists, their
 * detail values and the paging flags, all exposed as LiveData. The load methods record the
 * requested page and launch a fetch job in the view model scope. The append methods merge each
 * fetched page into its list. Bank loading and sesama loading share one page counter.
 */
package app.transfer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.lifecycle.ViewModelKt;
import app.main.AccountViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TransferViewModel extends ViewModel {
    public Integer lastPage;
    /**
     * Shared by both list types; the history page coroutines read it and fail if it is null.
     */
    public Integer page;
    public final MutableLiveData banks = new MutableLiveData();
    public final MutableLiveData hasMorePages = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData pageLoading = new MutableLiveData(Boolean.FALSE);
    /**
     * Passed as the type argument of the page requests; it starts out empty.
     */
    public String typeTransfer = "";
    public final MutableLiveData bankList = new MutableLiveData();
    public final MutableLiveData bankDetail = new MutableLiveData();
    public final MutableLiveData sesamaList = new MutableLiveData();
    public final MutableLiveData sesamaDetail = new MutableLiveData();

    public final void loadBankPage(AccountViewModel sharedViewModel, Integer requestedPage) {
        Integer currentPage = this.page;
        // Only reload when the requested page differs from the current one
        if (currentPage == null || !Intrinsics.areEqual(currentPage, requestedPage)) {
            // A null request counts as page 1.
            this.page = requestedPage == null ? Integer.valueOf(1) : requestedPage;
            hasMorePages.setValue(Boolean.FALSE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchBankListJob(this, sharedViewModel).run((kotlin.coroutines.Continuation) continuation));
        }
    }

    public final void loadSesamaPage(AccountViewModel sharedViewModel, Integer requestedPage) {
        Integer currentPage = this.page;
        // Same rule as loadBankPage, but it launches FetchSesamaListJob instead.
        if (currentPage == null || !Intrinsics.areEqual(currentPage, requestedPage)) {
            this.page = requestedPage == null ? Integer.valueOf(1) : requestedPage;
            hasMorePages.setValue(Boolean.FALSE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchSesamaListJob(this, sharedViewModel).run((kotlin.coroutines.Continuation) continuation));
        }
    }

    /**
     * Must run on the main thread, because LiveData.setValue requires it.
     */
    public final void appendBanks(List newData) {
        MutableLiveData liveData = this.bankList;
        Collection current = (ArrayList) liveData.getValue();
        Object value;
        // Example: [a, b] plus [c] gives [a, b, c] in the same list object. [a, b] plus []
        // replaces the list with the empty page. An empty or missing list is replaced by the new
        // page.
        if (current != null && !current.isEmpty()) {
            Collection additions = newData;
            if (!additions.isEmpty()) {
                ArrayList existing = (ArrayList) liveData.getValue();
                if (existing != null) {
                    // The list is changed in place, so observers that hold the old list see the
                    // additions; setValue below still notifies them.
                    existing.addAll(additions);
                }
                value = liveData.getValue();
            } else {
                // newData must be an ArrayList, or this cast throws ClassCastException.
                value = (ArrayList) newData;
            }
        } else {
            value = (ArrayList) newData;
        }
        liveData.setValue(value);
    }

    public final void appendSesama(List newData) {
        MutableLiveData liveData = this.sesamaList;
        Collection current = (ArrayList) liveData.getValue();
        Object value;
        if (current != null && !current.isEmpty()) {
            Collection additions = newData;
            if (!additions.isEmpty()) {
                ArrayList existing = (ArrayList) liveData.getValue();
                if (existing != null) {
                    existing.addAll(additions);
                }
                value = liveData.getValue();
            } else {
                value = (ArrayList) newData;
            }
        } else {
            value = (ArrayList) newData;
        }
        liveData.setValue(value);
    }
}
