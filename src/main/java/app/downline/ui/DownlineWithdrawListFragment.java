/*
 * Fragment for the withdrawal list of the downline screen. onCreate builds the adapter, subscribes
 * it to withdrawalItems and asks for the current withdrawal page. onViewCreated shows the
 * account's komisi balance, attaches the adapter, and wires the show-more button and the transfer
 * selector to DownlineClickListener tags 0 and 1. The show-more card follows withdrawalHasMore.
 * withdrawalLoading is passed to a loading observer together with the empty view and the shimmer
 * loader.
 */
package app.downline.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import app.history.ViewModelFactoryLambda;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import app.home.adapter.DownlineListAdapter;
import app.home.adapter.DownlineListObserver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.nav.ListLoadingObserver;
import app.observer.LiveDataObserver;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;
import id.lanmerio.sp21259.R;
import util.AppUtils;
import androidx.fragment.app.FragmentViewModelLazyKt;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;

public final class DownlineWithdrawListFragment extends ViewModelFragment {
    public static final int DEFAULT_PAGE;
    public DownlineListAdapter adapter;
    public final Lazy downlineViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownlineViewModel.class), new ViewModelFactoryLambda(27, this), new ViewModelExtrasSupplier(this, 13), new ViewModelFactoryLambda(28, this));

    static {
        DEFAULT_PAGE = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // The balance is set only when the client, user info and komisi are all present; otherwise
        // the TextView keeps its layout text.
        ApplicationClient client = (ApplicationClient) getAccountViewModel().getClientLiveData().getValue();
        if (client != null) {
            UserClient userInfo = client.getUserInfo();
            if (userInfo != null) {
                String komisi = userInfo.getKomisi();
                if (komisi != null) {
                    TextView textView = (TextView) view.findViewById(R.id.komisi);
                    if (textView != null) {
                        // komisi must be a whole number in plain digits, such as "150000". Text
                        // like "1.500" makes Long.parseLong throw NumberFormatException.
                        textView.setText(AppUtils.formatRupiah(Long.valueOf(Long.parseLong(komisi)), true));
                    }
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        if (recyclerView != null) {
            // onCreate runs before onViewCreated, so the adapter is already built when it is
            // attached here.
            recyclerView.setAdapter(this.adapter);
        }
        ShimmerFrameLayout loader = (ShimmerFrameLayout) view.findViewById(R.id.loader);
        MaterialButton showMoreButton = (MaterialButton) view.findViewById(R.id.btn_show_more);
        CardView showMoreCard = (CardView) view.findViewById(R.id.card_show_more);
        View emptyView = view.findViewById(R.id.empty);
        // The layout must contain R.id.empty, because it is used without a null check.
        emptyView.setVisibility(View.GONE);
        if (showMoreButton != null) {
            // Tag 0 requests withdrawalPage + 1, or does nothing while withdrawalPage is null.
            showMoreButton.setOnClickListener(new DownlineClickListener(this, 0));
        }
        Lazy viewModelLazy = this.downlineViewModel;
        LiveData hasMore = ((DownlineViewModel) viewModelLazy.getValue()).withdrawalHasMore;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Tag 2 checks the card for null, so a layout without card_show_more only skips the
        // visibility change.
        CardViewVisibilityLambda visibilityLambda = new CardViewVisibilityLambda(showMoreCard, 2);
        hasMore.observe(viewLifecycleOwner, new LiveDataObserver(20, visibilityLambda));
        LiveData loading = ((DownlineViewModel) viewModelLazy.getValue()).withdrawalLoading;
        ListLoadingObserver viewUpdater = new ListLoadingObserver(emptyView, loader, this, 6);
        // Both view observers use the view lifecycle owner, so they are removed when the view is
        // destroyed and added again for the next view.
        loading.observe(viewLifecycleOwner, new LiveDataObserver(20, viewUpdater));
        // Tag 1 opens DownlineActivity with the access token and the account JSON.
        View transferSelector = (CardView) view.findViewById(R.id.layoutTransferSelector);
        if (transferSelector != null) {
            transferSelector.setOnClickListener(new DownlineClickListener(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        DownlineViewModel vm = (DownlineViewModel) this.downlineViewModel.getValue();
        // Created once per fragment instance, so the same adapter is attached to each new
        // RecyclerView.
        DownlineListAdapter listAdapter = this.adapter = new DownlineListAdapter(requireContext(), DownlineNoopLambda.WITHDRAWAL, 0);
        Intrinsics.checkNotNullParameter(vm, "vm");
        LiveData withdrawalItems = vm.withdrawalItems;
        DownlineListObserver listObserver = new DownlineListObserver(listAdapter, 1);
        // Observed with the fragment's own lifecycle, so this subscription lasts across view
        // recreations and is made once per onCreate.
        withdrawalItems.observe(this, new LiveDataObserver(7, listObserver));
        // withdrawalPage is null on the first visit, so page 1 is loaded. A later onCreate with
        // the same view model passes the stored page back and fetches nothing.
        vm.loadWithdrawal(getAccountViewModel(), vm.withdrawalPage);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_list_downline_penarikan, viewGroup, false);
    }
}
