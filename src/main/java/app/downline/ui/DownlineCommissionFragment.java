/*
 * Fragment that shows the komisi list of the downline screen. onCreate builds the list adapter,
 * subscribes it to the view model's komisi items and requests the current page. onViewCreated
 * wires the show-more button and shows the show-more card only while komisiHasMore is true. It
 * also passes komisiLoading, the empty view and the shimmer loader to a loading observer. The item
 * observer uses the fragment's own lifecycle, while the view observers use the view lifecycle, so
 * the view observers are dropped and added again each time the view is recreated.
 */
package app.downline.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import app.history.ViewModelFactoryLambda;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Lazy;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import app.home.adapter.DownlineListAdapter;
import app.home.adapter.DownlineListObserver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.nav.ListLoadingObserver;
import app.observer.LiveDataObserver;
import app.task.ViewTask;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;
import id.lanmerio.sp21259.R;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.ui.TargetClickListener;

public final class DownlineCommissionFragment extends ViewModelFragment {
    public static final int DEFAULT_PAGE;
    public DownlineListAdapter adapter;
    /**
     * Resolved on the first getValue call. The producers passed in decide which ViewModelStore
     * holds the DownlineViewModel and how it is built.
     */
    public final Lazy downlineViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownlineViewModel.class), new ViewModelFactoryLambda(25, this), new ViewModelExtrasSupplier(this, 12), new ViewModelFactoryLambda(26, this));

    static {
        DEFAULT_PAGE = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // Posts a ViewTask to the main thread to run 100 ms later, after this method has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ViewTask(view, 18, this), 100L);
        ShimmerFrameLayout loader = (ShimmerFrameLayout) view.findViewById(R.id.loader);
        MaterialButton showMoreButton = (MaterialButton) view.findViewById(R.id.btn_show_more);
        CardView showMoreCard = (CardView) view.findViewById(R.id.card_show_more);
        View emptyView = view.findViewById(R.id.empty);
        // The layout must contain R.id.empty, because it is used without a null check; it starts
        // hidden.
        emptyView.setVisibility(View.GONE);
        if (showMoreButton != null) {
            showMoreButton.setOnClickListener(new TargetClickListener(18, this));
        }
        Lazy viewModelLazy = this.downlineViewModel;
        LiveData hasMore = ((DownlineViewModel) viewModelLazy.getValue()).komisiHasMore;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Each komisiHasMore update hides the card and shows it again only for true. When
        // loadKomisi resets the flag to false, the card is hidden while the page loads.
        CardViewVisibilityLambda visibilityLambda = new CardViewVisibilityLambda(showMoreCard, 1);
        hasMore.observe(viewLifecycleOwner, new LiveDataObserver(19, visibilityLambda));
        LiveData loading = ((DownlineViewModel) viewModelLazy.getValue()).komisiLoading;
        ListLoadingObserver viewUpdater = new ListLoadingObserver(emptyView, loader, this, 5);
        loading.observe(viewLifecycleOwner, new LiveDataObserver(19, viewUpdater));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        DownlineViewModel viewModel = (DownlineViewModel) this.downlineViewModel.getValue();
        // The adapter is created once per fragment instance and is kept across view recreations.
        DownlineListAdapter listAdapter = this.adapter = new DownlineListAdapter(requireContext(), DownlineNoopLambda.COMMISSION, 0);
        Intrinsics.checkNotNullParameter(viewModel, "vm");
        LiveData komisiItems = viewModel.komisiItems;
        DownlineListObserver listObserver = new DownlineListObserver(listAdapter, 0);
        komisiItems.observe(this, new LiveDataObserver(7, listObserver));
        // On first creation komisiPage is null, so loadKomisi turns it into page 1 and fetches.
        // After a recreation with the same view model, the stored page is passed back unchanged
        // and no second request is made.
        viewModel.loadKomisi(getAccountViewModel(), viewModel.komisiPage);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_list_downline_komisi, viewGroup, false);
    }
}
