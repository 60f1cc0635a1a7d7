/*
 * Lists information items from the shared HomeViewModel, with a show-more button, an empty-state
 * card, a shimmer loader and swipe-to-refresh. onCreate creates the list adapter and starts
 * loading the page held in informationPage. onViewCreated posts a delayed task that receives the
 * view and this fragment. It then hides the show-more and empty cards and ties their visibility
 * and the loader to the view model's hasMoreInformation and isLoading live data.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import app.ui.HostCallback;
import androidx.lifecycle.LiveData;
import kotlin.Lazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.adapter.HomeContentAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import app.ui.TargetClickListener;

import app.downline.ui.CardViewVisibilityLambda;

import app.task.ViewTask;

import app.history.ViewModelFactoryLambda;

import id.lanmerio.sp21259.R;

import listener.RefreshListener;

import app.mainmenu.HomeViewModel;

import app.nav.ListLoadingObserver;

import app.observer.LiveDataObserver;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class InformationFragment extends ViewModelFragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Created in onCreate with the shared view model and a HostCallback on this fragment.
     */
    public HomeContentAdapter informationAdapter;
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelFactoryLambda(13, this), new ViewModelExtrasSupplier(this, 21), new ViewModelFactoryLambda(14, this));

    public final HomeViewModel getSharedViewModel() {
        return (HomeViewModel) this.sharedViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read, but their values are not used.
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

        // The adapter is created before loading starts so it exists when onViewCreated's delayed task runs.
        this.informationAdapter = new HomeContentAdapter(this.getSharedViewModel(), new HostCallback(18, this), 1);
        // Loading starts at creation, for whatever informationPage the shared view model holds, so it
        // begins before the view exists.
        this.getSharedViewModel().loadInformation(this.getAccountViewModel(), this.getSharedViewModel().informationPage);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_main_information, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // The task runs on the UI thread about 100 ms later, after this method has finished wiring
        // the observers below.
        new Handler(Looper.getMainLooper()).postDelayed(new ViewTask(view, 21, this), 100L);
        CardView cardShowMore = (CardView) view.findViewById(R.id.card_show_more);
        View buttonShowMore = (MaterialButton) view.findViewById(R.id.btn_show_more);
        // Hidden until the has-more state sets its visibility.
        cardShowMore.setVisibility(View.GONE);
        // The show-more click goes through TargetClickListener with this fragment.
        buttonShowMore.setOnClickListener(new TargetClickListener(21, this));
        LiveData hasMore = this.getSharedViewModel().hasMoreInformation;
        CardViewVisibilityLambda visibilityLambda = new CardViewVisibilityLambda(cardShowMore, 3);
        // Observed with the view lifecycle owner. The observer goes away with the view and is
        // added again when the view is recreated.
        hasMore.observe(getViewLifecycleOwner(), new LiveDataObserver(24, visibilityLambda));
        View layoutEmpty = (CardView) view.findViewById(R.id.empty);
        // The empty card also starts hidden. The loading observer receives the loader, the empty
        // card and this fragment, so it can switch between them.
        layoutEmpty.setVisibility(View.GONE);
        ShimmerFrameLayout loadingAnimation = (ShimmerFrameLayout) view.findViewById(R.id.loader);
        LiveData loading = this.getSharedViewModel().isLoading;
        ListLoadingObserver updater = new ListLoadingObserver(loadingAnimation, layoutEmpty, this, 7);
        loading.observe(getViewLifecycleOwner(), new LiveDataObserver(24, updater));
        SwipeRefreshLayout swipeRefreshInformation = (SwipeRefreshLayout) view.findViewById(R.id.layout_refresh);
        if (swipeRefreshInformation != null) {
            // The refresh listener receives the refresh layout itself along with this fragment. A
            // layout without layout_refresh skips refresh wiring.
            swipeRefreshInformation.setOnRefreshListener(new RefreshListener(swipeRefreshInformation, 15, this));
        }
    }
}
