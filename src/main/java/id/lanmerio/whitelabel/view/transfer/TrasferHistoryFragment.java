/*
 * Lists earlier transfers of one type, either "app" or "sendmoney", with paging, a search field
 * and loading or empty states. onCreate reads the type from the arguments and picks the matching
 * adapter and list LiveData, then loads the first page. onViewCreated attaches the adapter and
 * sets up the "show more" button. It also observes the view model's paging flags on the view
 * lifecycle. All state lives in the shared TransferViewModel, whose lists feed the adapter through
 * HistoryUpdate.
 */
package id.lanmerio.whitelabel.view.transfer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewModelFragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.nav.ListLoadingObserver;

import app.home.adapter.DownlineListAdapter;

import app.sheet.SearchDebounceTimer;

import app.watcher.SearchTextWatcher;

import kotlin.jvm.internal.Reflection;

import app.ui.helper.AppConfigKt;

import app.deposit.TransactionArgs;

import app.downline.ui.CardViewVisibilityLambda;

import app.transfer.TransferClickListener;
import app.transfer.HistoryItemClickHandler;
import app.history.ViewModelFactoryLambda;
import app.transfer.ViewModelExtrasProvider;
import app.transfer.TransferViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.observer.LiveDataObserver;

import app.home.adapter.HistoryUpdate;

import id.lanmerio.sp21259.R;

import java.util.ArrayList;

public final class TrasferHistoryFragment extends ViewModelFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in the constructor. getSecureViewModel builds the view model on its first use.
     */
    public final Lazy secureViewModel;
    /**
     * Created in the constructor with mode 5 and this fragment.
     */
    public final SearchDebounceTimer searchTimer;
    /**
     * Holds "app" or "sendmoney" from the arguments. Any other value leaves the adapter null and
     * makes loadHistory do nothing.
     */
    public String historyType;
    /**
     * Created in onCreate, before onViewCreated attaches it to the list.
     */
    public DownlineListAdapter historyAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView historyList = view.findViewById(R.id.rv_product);
        if (historyList != null) {
            historyList.setAdapter(this.historyAdapter);
        }
        ShimmerFrameLayout loader = view.findViewById(R.id.loader);
        MaterialButton btnShowMore = (MaterialButton)view.findViewById(R.id.btn_show_more);
        CardView showMoreCard = view.findViewById(R.id.card_show_more);
        View emptyView = view.findViewById(R.id.empty);
        // The empty state starts hidden. The pageLoading observer decides its visibility
        // afterwards.
        emptyView.setVisibility(View.GONE);

        if (btnShowMore != null) {
            btnShowMore.setOnClickListener(new TransferClickListener(this, 0));
        }

        LiveData hasMorePages = this.getSecureViewModel().hasMorePages;
        // The "show more" card follows hasMorePages. Observers bound to the view lifecycle are
        // removed when the view is destroyed.
        hasMorePages.observe(getViewLifecycleOwner(), new LiveDataObserver(1, new CardViewVisibilityLambda(showMoreCard, 4)));
        // The observer gets the empty view, the shimmer loader and this fragment, with mode 10.
        this.getSecureViewModel().pageLoading.observe(getViewLifecycleOwner(), new LiveDataObserver(1, new ListLoadingObserver(emptyView, loader, this, 10)));

        TextInputLayout label = view.findViewById(R.id.pencarian_label);
        TextView searchInput = (TextInputEditText)view.findViewById(R.id.pencarian_text);
        if (searchInput != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            searchInput.setTypeface(AppConfigKt.loadTypeface(context));
        }
        if (searchInput != null) {
            // Search input goes to SearchTextWatcher with mode 7 and this fragment.
            searchInput.addTextChangedListener(new SearchTextWatcher(7, this));
        }
    }

    public final TransferViewModel getSecureViewModel() {
        return (TransferViewModel)this.secureViewModel.getValue();
    }

    public final void loadHistory() {
        // The list is replaced with an empty one before the page load, so the adapter drops old
        // rows. The null argument is passed as the second parameter of each load call.
        if (Intrinsics.areEqual(this.historyType, "app")) {
            this.getSecureViewModel().sesamaList.setValue(new ArrayList<>());
            this.getSecureViewModel().loadSesamaPage(this.getAccountViewModel(), null);
        } else if (Intrinsics.areEqual(this.historyType, "sendmoney")) {
            this.getSecureViewModel().bankList.setValue(new ArrayList<>());
            this.getSecureViewModel().loadBankPage(this.getAccountViewModel(), null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
            // The type comes from TransactionArgs.fromArgs. Without arguments it stays null.
            this.historyType = TransactionArgs.fromArgs(arguments).type;
        }

        // Resets the shared view model's typeTransfer to the empty string whenever it holds a
        // value.
        if (this.getSecureViewModel().typeTransfer.length() > 0) {
            this.getSecureViewModel().typeTransfer = "";
        }

        String type = this.historyType;
        if (type != null && Intrinsics.areEqual(type, "app")) {
            this.historyAdapter = new DownlineListAdapter(this.requireContext(), new HistoryItemClickHandler(this, 0), DEFAULT_FLAG | 1);
            LiveData sesamaList = this.getSecureViewModel().sesamaList;
            // Observed with the fragment as owner, not its view, because no view exists yet in
            // onCreate. Updates go through HistoryUpdate mode 5 for this list.
            sesamaList.observe(this, new LiveDataObserver(8, new HistoryUpdate(this.historyAdapter, 5)));
        } else {
            type = this.historyType;
            if (type != null && Intrinsics.areEqual(type, "sendmoney")) {
                this.historyAdapter = new DownlineListAdapter(this.requireContext(), new HistoryItemClickHandler(this, 1), DEFAULT_FLAG | 1);
                LiveData bankList = this.getSecureViewModel().bankList;
                // Same as above for bank transfers, with HistoryUpdate mode 4.
                bankList.observe(this, new LiveDataObserver(8, new HistoryUpdate(this.historyAdapter, 4)));
            }
        }

        // Runs after the observers are registered, so both the cleared list and the first page
        // reach the adapter.
        this.loadHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_trasfer_history, container, false);
    }

    public TrasferHistoryFragment() {
        // The lazy uses its own factory lambdas and extras provider. The view model is not created
        // until first use.
        Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class), new ViewModelFactoryLambda(1, this), new ViewModelExtrasProvider(this, 0), new ViewModelFactoryLambda(2, this));
        this.secureViewModel = viewModelLazy;
        this.searchTimer = new SearchDebounceTimer(5, this);
    }

}
