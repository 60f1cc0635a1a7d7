package app.history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.main.AccountViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Keeps the page, list, query, has-more and loading state of the prepaid, postpaid and deposit
 * histories apart. A null page means no load has started for that category.
 */
public final class HistoryViewModel extends ViewModel {
    public Integer depositPage;
    public Integer pascabayarPage;
    public Integer prabayarPage;
    /**
     * The lists start with no value, which merge treats like an empty list.
     */
    public final MutableLiveData prabayarList = new MutableLiveData();
    public final MutableLiveData pascabayarList = new MutableLiveData();
    public final MutableLiveData depositList = new MutableLiveData();
    public String prabayarQuery = "";
    public String pascabayarQuery = "";
    public String depositQuery = "";
    /**
     * Has-more and loading start false, so no show-more action or loader appears before the first
     * load.
     */
    public final MutableLiveData prabayarHasMore = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData pascabayarHasMore = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData depositHasMore = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData prabayarLoading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData pascabayarLoading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData depositLoading = new MutableLiveData(Boolean.FALSE);

    /**
     * Reloads only when the page changes. A null argument always reloads, even when the stored page
     * is already 1, because null never equals the stored value; it then becomes 1.
     */
    public final void loadPrabayar(AccountViewModel sharedViewModel, Integer page) {
        Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
        Integer currentPage = this.prabayarPage;
        // For example, stored 2 with argument 3 loads page 3. Stored 2 with 2 does nothing. Stored
        // null with null loads page 1.
        if (currentPage == null || !Intrinsics.areEqual(currentPage, page)) {
            if (page == null) {
                page = 1;
            }
            // The page is stored before the launch so a repeated call with the same value is skipped
            // while the load runs.
            this.prabayarPage = page;
            // Cleared on every accepted load, so a true left from the previous page does not carry
            // over.
            this.prabayarHasMore.setValue(Boolean.FALSE);
            // Launched in the view model scope, so the load is cancelled when the view model is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PrabayarHistoryLoader(this, sharedViewModel).load((kotlin.coroutines.Continuation) continuation));
        }
    }

    /**
     * Same rule as loadPrabayar: an unchanged page is skipped, and null reloads with 1.
     */
    public final void loadPascabayar(AccountViewModel sharedViewModel, Integer page) {
        Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
        Integer currentPage = this.pascabayarPage;
        if (currentPage == null || !Intrinsics.areEqual(currentPage, page)) {
            if (page == null) {
                page = 1;
            }
            this.pascabayarPage = page;
            this.pascabayarHasMore.setValue(Boolean.FALSE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PascabayarHistoryLoader(this, sharedViewModel).load((kotlin.coroutines.Continuation) continuation));
        }
    }

    /**
     * Same rule as loadPrabayar: an unchanged page is skipped, and null reloads with 1.
     */
    public final void loadDeposit(AccountViewModel sharedViewModel, Integer page) {
        Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
        Integer currentPage = this.depositPage;
        if (currentPage == null || !Intrinsics.areEqual(currentPage, page)) {
            if (page == null) {
                page = 1;
            }
            this.depositPage = page;
            this.depositHasMore.setValue(Boolean.FALSE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DepositHistoryLoader(this, sharedViewModel).load((kotlin.coroutines.Continuation) continuation));
        }
    }

    /**
     * Appends in place only when both lists are non-empty. Otherwise newData replaces the value,
     * so an empty page clears the list. For example, [a,b] plus [c] gives [a,b,c], but [a,b] plus
     * [] gives []. On replacement newData must be an ArrayList or the cast throws.
     */
    public final void setPrabayarList(List newData) {
        merge(this.prabayarList, newData);
    }

    /**
     * Same merge rule as setPrabayarList, applied to the postpaid list.
     */
    public final void setPascabayarList(List newData) {
        merge(this.pascabayarList, newData);
    }

    /**
     * Same merge rule as setPrabayarList, applied to the deposit list.
     */
    public final void setDepositList(List newData) {
        merge(this.depositList, newData);
    }

    private static void merge(MutableLiveData liveData, List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        // The stored value must be null or an ArrayList, or this cast throws.
        ArrayList current = (ArrayList) liveData.getValue();
        Object value;
        if (current != null && !current.isEmpty() && !newData.isEmpty()) {
            // The existing list is mutated and reposted as the same instance, so anything
            // holding the old value sees the added items too.
            current.addAll(newData);
            value = current;
        } else {
            value = (ArrayList) newData;
        }
        // LiveData.setValue must run on the main thread.
        liveData.setValue(value);
    }
}
