/*
 * Drives one of three paged history lists, Deposit, Prabayar or Pascabayar, picked by the "param1"
 * argument and backed by a HistoryViewModel obtained lazily through the producers built in the
 * constructor. onCreate creates the adapter, observes that category's list with the fragment
 * lifecycle and requests the stored page. onViewCreated binds the views and wires a
 * SearchTextWatcher, a ShowMoreClickListener and two HistoryObserver instances to the same view
 * model state using the view lifecycle. Each helper receives this fragment and an integer
 * position, and the position selects the category, so the numbers passed here decide which list a
 * callback touches. Search text, page numbers and lists are fields of the view model, not of the
 * fragment.
 */
package app.history;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import app.home.adapter.HistoryUpdate;
import app.home.adapter.DownlineListAdapter;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.nav.ActionHandler;
import app.observer.LiveDataObserver;
import app.sheet.SearchDebounceTimer;
import app.task.ViewTask;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;
import app.ui.helper.AppConfigKt;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.sp21259.R;

import java.util.ArrayList;

public final class HistoryListFragment
extends ViewModelFragment {
    /**
     * Set from the "param1" argument in onCreate; only the exact strings "Deposit", "Prabayar" and
     * "Pascabayar" select a branch, and null or any other value leaves onCreate, onViewCreated and
     * clearAndReload doing nothing for the lists.
     */
    public String category;
    /**
     * Assigned in onCreate for a recognised category and stays null otherwise.
     */
    public DownlineListAdapter adapter;
    /**
     * This and the view fields below stay null until onViewCreated binds them; HistoryObserver
     * throws if it runs before then.
     */
    public ShimmerFrameLayout shimmerLoader;
    public MaterialButton showMoreButton;
    public View emptyView;
    public CardView showMoreCard;
    public TextInputEditText searchInput;
    /**
     * Resolved on first getValue(), so the view model is not built until getViewModel is called,
     * first in onCreate.
     */
    public final Lazy viewModelLazy;
    public final SearchDebounceTimer searchTimer;

    public HistoryListFragment() {
        // Arguments in order: store producer (ViewModelFactoryLambda position 29, which returns
        // getStore()), extras producer, then factory producer (position 0, which returns
        // getFactory()).
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelFactoryLambda(29, this), new ViewModelExtrasSupplier(this, 14), new ViewModelFactoryLambda(0, this));
        this.searchTimer = new SearchDebounceTimer(this, 3);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // The task runs on the main thread 100 ms later, after this method has finished binding
        // views and registering observers; it receives the root view and this fragment.
        Looper looper = Looper.getMainLooper();
        new Handler(looper).postDelayed(new ViewTask(view, 19, this), 100L);
        // Each findViewById result is checked non-null and cast, so a layout missing loader,
        // btn_show_more, card_show_more or empty, or holding another view type under one of those
        // ids, fails here with an exception.
        View loaderView = view.findViewById(R.id.loader);
        Intrinsics.checkNotNullExpressionValue(loaderView, "findViewById(...)");
        this.shimmerLoader = (ShimmerFrameLayout)loaderView;
        View buttonView = view.findViewById(R.id.btn_show_more);
        Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(...)");
        this.showMoreButton = (MaterialButton)buttonView;
        View cardView = view.findViewById(R.id.card_show_more);
        Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(...)");
        this.showMoreCard = (CardView)cardView;
        View empty = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(empty, "findViewById(...)");
        this.emptyView = empty;
        // The empty view starts hidden; the loading observer later shows it only when loading ends
        // with no rows.
        empty.setVisibility(View.GONE);
        // Unlike the other views the search field is not null-checked, so a layout without
        // pencarian_text simply gets no typeface and no search watcher.
        TextInputEditText text = (TextInputEditText)view.findViewById(R.id.pencarian_text);
        this.searchInput = text;
        if (text != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            text.setTypeface(AppConfigKt.loadTypeface(context));
        }
        String selected = this.category;
        if (selected != null) {
            // The hash comparisons only narrow the branch; the equals call still decides, so a
            // string sharing a hash with one of the names but spelled differently matches no
            // branch.
            int hashCode = selected.hashCode();
            if (hashCode != -1342347604) {
                if (hashCode != -1075859842) {
                    if (hashCode == 1328183659 && selected.equals("Pascabayar")) {
                        // A search text left in the view model is cleared and the list emptied and
                        // refetched; an empty query skips the reload, so a first show with no
                        // search triggers no extra request.
                        if (this.getViewModel().pascabayarQuery.length() > 0) {
                            this.getViewModel().pascabayarQuery = "";
                            this.clearAndReload();
                        }
                        // Watcher position 1 writes pascabayarQuery.
                        TextView input = this.searchInput;
                        if (input != null) {
                            input.addTextChangedListener(new SearchTextWatcher(this, 1));
                        }
                        View showMore = this.showMoreButton;
                        if (showMore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnShowMore");
                            throw null;
                        }
                        // The watcher, click and observer positions here must match the mappings
                        // in SearchTextWatcher, ShowMoreClickListener and HistoryObserver, or the
                        // wrong list is updated.
                        showMore.setOnClickListener(new ShowMoreClickListener(this, 0));
                        // Observer position 2 toggles the show-more card from pascabayarHasMore;
                        // position 3 drives the loader and empty view from pascabayarLoading and
                        // checks pascabayarList. Observing with the view lifecycle removes them
                        // when this view is destroyed, and the next view registers fresh ones.
                        LiveData hasMore = this.getViewModel().pascabayarHasMore;
                        LifecycleOwner owner = getViewLifecycleOwner();
                        HistoryObserver hasMoreObserver = new HistoryObserver(this, 2);
                        hasMore.observe(owner, new LiveDataObserver(22, hasMoreObserver));
                        LiveData loading = this.getViewModel().pascabayarLoading;
                        HistoryObserver loadingObserver = new HistoryObserver(this, 3);
                        // Loading follows the same owner.
                        loading.observe(owner, new LiveDataObserver(22, loadingObserver));
                    }
                } else if (selected.equals("Deposit")) {
                    // Same reset as the Pascabayar branch, applied to depositQuery.
                    if (this.getViewModel().depositQuery.length() > 0) {
                        this.getViewModel().depositQuery = "";
                        this.clearAndReload();
                    }
                    TextView input = this.searchInput;
                    if (input != null) {
                        // Watcher position 0 writes depositQuery.
                        input.addTextChangedListener(new SearchTextWatcher(this, 0));
                    }
                    View showMore = this.showMoreButton;
                    if (showMore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnShowMore");
                        throw null;
                    }
                    // Click position 2 falls through to the deposit branch of
                    // ShowMoreClickListener; observers 0 and 1 below handle deposit has-more and
                    // loading.
                    showMore.setOnClickListener(new ShowMoreClickListener(this, 2));
                    LiveData hasMore = this.getViewModel().depositHasMore;
                    LifecycleOwner owner = getViewLifecycleOwner();
                    HistoryObserver hasMoreObserver = new HistoryObserver(this, 0);
                    hasMore.observe(owner, new LiveDataObserver(22, hasMoreObserver));
                    LiveData loading = this.getViewModel().depositLoading;
                    HistoryObserver loadingObserver = new HistoryObserver(this, 1);
                    loading.observe(owner, new LiveDataObserver(22, loadingObserver));
                }
            } else if (selected.equals("Prabayar")) {
                // Prabayar uses watcher position 2, click position 1 and observers 4 and 5, where
                // 5 reaches the trailing branch of updateVisibility that reads prabayarList.
                if (this.getViewModel().prabayarQuery.length() > 0) {
                    this.getViewModel().prabayarQuery = "";
                    this.clearAndReload();
                }
                TextView input = this.searchInput;
                if (input != null) {
                    input.addTextChangedListener(new SearchTextWatcher(this, 2));
                }
                View showMore = this.showMoreButton;
                if (showMore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnShowMore");
                    throw null;
                }
                showMore.setOnClickListener(new ShowMoreClickListener(this, 1));
                LiveData hasMore = this.getViewModel().prabayarHasMore;
                LifecycleOwner owner = getViewLifecycleOwner();
                HistoryObserver hasMoreObserver = new HistoryObserver(this, 4);
                hasMore.observe(owner, new LiveDataObserver(22, hasMoreObserver));
                LiveData loading = this.getViewModel().prabayarLoading;
                HistoryObserver loadingObserver = new HistoryObserver(this, 5);
                loading.observe(owner, new LiveDataObserver(22, loadingObserver));
            }
        }
    }

    /**
     * Each call reads the lazy; the first creates or fetches the HistoryViewModel, later calls
     * return that same instance.
     */
    public final HistoryViewModel getViewModel() {
        return (HistoryViewModel)this.viewModelLazy.getValue();
    }

    /**
     * Replaces the current category's list with a new empty ArrayList, then requests a load with a
     * null page instead of the stored page number; a null or unrecognised category does nothing.
     */
    public final void clearAndReload() {
        String selected = this.category;
        if (selected != null) {
            int hashCode = selected.hashCode();
            if (hashCode != -1342347604) {
                if (hashCode != -1075859842) {
                    if (hashCode == 1328183659 && selected.equals("Pascabayar")) {
                        this.getViewModel().setPascabayarList(new ArrayList<>());
                        this.getViewModel().loadPascabayar(this.getAccountViewModel(), null);
                    }
                } else if (selected.equals("Deposit")) {
                    this.getViewModel().setDepositList(new ArrayList<>());
                    this.getViewModel().loadDeposit(this.getAccountViewModel(), null);
                }
            } else if (selected.equals("Prabayar")) {
                this.getViewModel().setPrabayarList(new ArrayList<>());
                this.getViewModel().loadPrabayar(this.getAccountViewModel(), null);
            }
        }
    }

    // Reads the category argument, binds its list to a new adapter and loads the current page.
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the category stays null and the rest of the method does nothing; the
        // "param2" value is read but not kept.
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            this.category = arguments.getString("param1");
            arguments.getString("param2");
        }
        String selected = this.category;
        if (selected != null) {
            int hashCode = selected.hashCode();
            if (hashCode != -1342347604) {
                if (hashCode != -1075859842) {
                    if (hashCode == 1328183659 && selected.equals("Pascabayar")) {
                        HistoryViewModel viewModel = this.getViewModel();
                        // Item clicks go to observer position 7, which opens the purchase screen
                        // for the pascabayarList entry at the clicked index.
                        DownlineListAdapter listAdapter = this.adapter = new DownlineListAdapter(this.requireContext(), new HistoryObserver(this, 7), 1);
                        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                        LiveData list = viewModel.pascabayarList;
                        // Each pascabayarList value goes to a HistoryUpdate bound to this adapter;
                        // LiveData also hands the latest value to the observer once the fragment
                        // starts.
                        HistoryUpdate listObserver = new HistoryUpdate(listAdapter, 2);
                        // The list is observed for this fragment's lifetime, like its adapter.
                        list.observe(this, new LiveDataObserver(8, listObserver));
                        // The load starts from the page number the view model already holds, which
                        // the show-more button later increments by one.
                        viewModel.loadPascabayar(this.getAccountViewModel(), viewModel.pascabayarPage);
                    }
                } else if (selected.equals("Deposit")) {
                    HistoryViewModel viewModel = this.getViewModel();
                    // Deposit rows are handled by an ActionHandler built from the view model and
                    // this fragment rather than by a HistoryObserver.
                    DownlineListAdapter listAdapter = this.adapter = new DownlineListAdapter(this.requireContext(), new ActionHandler(viewModel, 6, this), 1);
                    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                    LiveData list = viewModel.depositList;
                    HistoryUpdate listObserver = new HistoryUpdate(listAdapter, 0);
                    list.observe(this, new LiveDataObserver(8, listObserver));
                    viewModel.loadDeposit(this.getAccountViewModel(), viewModel.depositPage);
                }
            } else if (selected.equals("Prabayar")) {
                HistoryViewModel viewModel = this.getViewModel();
                // Click position 6 opens the purchase screen for the prabayarList entry at the
                // clicked index.
                DownlineListAdapter listAdapter = this.adapter = new DownlineListAdapter(this.requireContext(), new HistoryObserver(this, 6), 1);
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                LiveData list = viewModel.prabayarList;
                HistoryUpdate listObserver = new HistoryUpdate(listAdapter, 3);
                list.observe(this, new LiveDataObserver(8, listObserver));
                viewModel.loadPrabayar(this.getAccountViewModel(), viewModel.prabayarPage);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_list_history, viewGroup, false);
    }
}
