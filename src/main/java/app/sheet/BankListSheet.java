/*
 * Shows a searchable bottom sheet of banks for a transfer. showList builds a fresh adapter, hooks
 * it into the sheet's dialog through the search timer, and mirrors the view model's banks LiveData
 * into items and the adapter. When banks holds no value yet, it also starts a fetch job, then
 * shows the sheet. The adapter must exist before the observer is registered, because the observer
 * writes into it.
 */
package app.sheet;

import android.content.Context;

import app.ui.HostCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.coroutines.EmptyCoroutineContext;

import app.home.adapter.MultiTypeListAdapter;

import app.transfer.FetchBankTransfersJob;
import app.transfer.TransferViewModel;
import app.ui.BaseSheetFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import selector.TransferSelectorHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Bank sheet of a transfer selector; its search timer uses mode 2.
 */
public final class BankListSheet extends BaseSheetFragment {
    /**
     * Replaced on every showList call; the banks observer always writes into the current instance.
     */
    public MultiTypeListAdapter adapter;
    public TransferSelectorHolder callback;
    public TextInputLayout inputLayout;
    /**
     * The same list instance is cleared and refilled on each emission and handed to the adapter
     * again.
     */
    public ArrayList items = new ArrayList();
    public final SearchDebounceTimer filterTimer = new SearchDebounceTimer(2, this);

    public BankListSheet(Context context) {
        super(context);
    }

    /**
     * Lists the banks, searchable by name or initials; the one picked goes to callback. The list
     * follows the view model's banks, which are loaded first when there are none yet.
     */
    public final void showList(TransferBankFragment fragment, TransferViewModel viewModel) {
        // Built empty before observing, because LiveData hands its current value to a new active
        // observer, which then calls setItems on this adapter.
        this.adapter = new MultiTypeListAdapter(new ArrayList(), new HostCallback(2, this), 1);
        this.filterTimer.attach(this.dialog, "Pilih Bank").setAdapter(this.adapter);
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        MutableLiveData banks = viewModel.banks;
        // Drops every observer this owner had on banks, so a repeated showList call leaves only
        // one observer refilling items.
        banks.removeObservers(owner);
        banks.observe(owner, list -> {
            this.items.clear();
            // A null emission leaves items empty, so the list shows no banks.
            if (list != null) {
                this.items.addAll((Collection) list);
            }
            this.adapter.setItems(this.items);
        });
        // Only a null value starts a fetch; an empty but non-null list does not.
        if (banks.getValue() == null) {
            FetchBankTransfersJob job = new FetchBankTransfersJob(fragment.getAccountViewModel(), viewModel);
            // Runs in the fragment's lifecycle scope, so the job is cancelled when that lifecycle
            // is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) (scope, continuation) -> job.run((Continuation) continuation));
        }
        show(fragment.getParentFragmentManager(), "sheet_bank");
    }
}
