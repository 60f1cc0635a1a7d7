/*
 * Shows the history section of the main menu as three tabs, Prabayar, Pascabayar and Deposit, with
 * the same structure as the downline screen. onCreate stores the tab list on the shared
 * HomeViewModel. onViewCreated turns that list into the pager adapter and links the TabLayout to
 * it. It then restores the page saved in historyPage and wires swipe-to-refresh.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import kotlin.Lazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.home.adapter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import deposit.HistoryTabFactory;

import app.history.HistoryViewModel;
import app.history.ViewModelFactoryLambda;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.ViewPagerTab;

import java.util.ArrayList;

import listener.RefreshListener;

import app.mainmenu.HistoryListener;
import app.mainmenu.HomeViewModel;
import mainmenu.TabTitleStrategy;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.collections.CollectionsKt;

public final class HistoryFragment extends ViewModelFragment {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Set in onViewCreated. It is null before then, or when the layout lacks layout_refresh.
     */
    public SwipeRefreshLayout refreshLayout;
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelFactoryLambda(7, this), new ViewModelExtrasSupplier(this, 18), new ViewModelFactoryLambda(8, this));

    public final HomeViewModel getSharedViewModel() {
        return (HomeViewModel) this.sharedViewModel.getValue();
    }

    /**
     * Resolved only on the first call to getHistoryViewModel.
     */
    public final Lazy historyViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelFactoryLambda(9, this), new ViewModelExtrasSupplier(this, 19), new ViewModelFactoryLambda(10, this));

    public final HistoryViewModel getHistoryViewModel() {
        return (HistoryViewModel) this.historyViewModel.getValue();
    }

    /**
     * pageChangeListener is registered before the saved page is restored in onViewCreated and
     * tabPageListener after it. Only the first can be notified of that initial jump.
     */
    public final HistoryListener pageChangeListener = new HistoryListener(this, 1);
    public final HistoryListener tabPageListener = new HistoryListener(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read, but their values are not used.
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

        HomeViewModel viewModel = this.getSharedViewModel();
        // Each tab's page comes from HistoryTabFactory, keyed by the same label as its title. The
        // list order gives the indexes, so historyPage 2 means Deposit.
        ArrayList tabList = CollectionsKt.arrayListOf(new ViewPagerTab[]{new ViewPagerTab("Prabayar", HistoryTabFactory.create("Prabayar")),
                new ViewPagerTab("Pascabayar", HistoryTabFactory.create("Pascabayar")),
                new ViewPagerTab("Deposit", HistoryTabFactory.create("Deposit"))});
        viewModel.getClass();
        // Stored in historyTabs on the shared view model; onViewCreated builds the adapter from this field,
        // so the two must agree.
        viewModel.historyTabs = tabList;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_main_history, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        TabPagerAdapter historyAdapter = new TabPagerAdapter(this, this.getSharedViewModel().historyTabs);
        ViewPager2 pager = (ViewPager2) view.findViewById(R.id.vp_history);
        pager.setAdapter(historyAdapter);
        pager.registerOnPageChangeCallback(this.pageChangeListener);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // The tabs exist only after attach, so the tab lookup below depends on this call running
        // first.
        new TabLayoutMediator(tabLayout, pager, new TabTitleStrategy(historyAdapter, 1)).attach();
        // An out-of-range historyPage gives a null tab and nothing is selected. setCurrentItem
        // then clamps it, for example 7 to 2.
        TabLayout.Tab tab = tabLayout.getTabAt(this.getSharedViewModel().historyPage);
        if (tab != null) {
            tab.select();
        }

        // The page is restored without animation.
        pager.setCurrentItem(this.getSharedViewModel().historyPage, false);
        pager.registerOnPageChangeCallback(this.tabPageListener);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view.findViewById(R.id.layout_refresh);
        this.refreshLayout = layout;
        // The refresh listener receives the child fragment manager and this fragment.
        if (layout != null) {
            layout.setOnRefreshListener(new RefreshListener(fragmentManager, 14, this));
        }
    }
}
