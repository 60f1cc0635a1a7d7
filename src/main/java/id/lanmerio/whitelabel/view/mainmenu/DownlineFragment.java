/*
 * Shows the downline section of the main menu as three swipeable tabs, Downline, Komisi and
 * Penarikan, under a toolbar whose more button only premium users see. onCreate builds the tab
 * list and stores it on the shared HomeViewModel. onViewCreated builds the pager adapter from that
 * stored list, so onCreate must run first, which the fragment lifecycle ensures. It then links the
 * TabLayout to the pager, restores the page from downlinePage, registers the two page listeners in
 * a fixed order and wires swipe-to-refresh through the child fragment manager.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import kotlin.Lazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.home.adapter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.downline.ui.DownlineCommissionFragment;
import app.downline.ui.DownlineReferralFragment;
import app.downline.ui.DownlineViewModel;
import app.downline.ui.DownlineWithdrawListFragment;

import app.history.ViewModelFactoryLambda;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.model.ViewPagerTab;

import java.util.ArrayList;

import listener.RefreshListener;

import app.mainmenu.DownlineListener;
import app.mainmenu.HomeViewModel;
import mainmenu.TabTitleStrategy;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.ClickDispatcher;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.collections.CollectionsKt;

public final class DownlineFragment extends ViewModelFragment {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Assigned in onViewCreated. It stays null before then, or when the layout has no
     * layout_refresh view.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * The HomeViewModel shared with the other main-menu fragments, which keep their tab lists and
     * page indexes in it.
     */
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelFactoryLambda(3, this), new ViewModelExtrasSupplier(this, 16), new ViewModelFactoryLambda(4, this));

    /**
     * The first call resolves the lazy; every later call returns that same instance.
     */
    public final HomeViewModel getSharedViewModel() {
        return (HomeViewModel) this.sharedViewModel.getValue();
    }

    /**
     * Resolved only when getDownlineViewModel is first called.
     */
    public final Lazy downlineViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownlineViewModel.class), new ViewModelFactoryLambda(5, this), new ViewModelExtrasSupplier(this, 17), new ViewModelFactoryLambda(6, this));

    public final DownlineViewModel getDownlineViewModel() {
        return (DownlineViewModel) this.downlineViewModel.getValue();
    }

    /**
     * Two listeners on the same pager; their registration order in onViewCreated decides which one sees the
     * initial page set from the saved index.
     */
    public final DownlineListener tabPageListener = new DownlineListener(this, 0);
    public final DownlineListener pageChangeListener = new DownlineListener(this, 1);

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
        // The list order fixes the page indexes: 0 is Downline, 1 is Komisi and 2 is Penarikan. A
        // saved downlinePage of 1 therefore reopens Komisi. New child fragment instances are
        // created on every onCreate.
        ArrayList tabList = CollectionsKt.arrayListOf(new ViewPagerTab[]{new ViewPagerTab("Downline", new DownlineReferralFragment()),
                new ViewPagerTab("Komisi", new DownlineCommissionFragment()), new ViewPagerTab("Penarikan", new DownlineWithdrawListFragment())});
        viewModel.getClass();
        // The tab list is stored in the view model field named downlineTabs, so onViewCreated reads it from
        // there; the list is rebuilt on every create.
        viewModel.downlineTabs = tabList;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_main_downline, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        ApplicationClient client = (ApplicationClient) this.getAccountViewModel().getClientLiveData().getValue();
        UserClient userInfo;
        String premium;
        // If the client, its user info or its premium value is missing, premium becomes "", which
        // hides the more button.
        if (client == null || (userInfo = client.getUserInfo()) == null || (premium = userInfo.getPremium()) == null) {
            premium = "";
        }

        // The more button is visible only when premium equals "Premium" exactly. The comparison is
        // case-sensitive, so "premium" in lower case hides it.
        View toolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        ((ImageButton) toolbar.findViewById(R.id.toolbarMore)).setOnClickListener(new ClickDispatcher(toolbar, 14, this));
        ((ImageButton) toolbar.findViewById(R.id.toolbarMore)).setVisibility(Intrinsics.areEqual(premium, "Premium") ? View.VISIBLE : View.GONE);
        TabPagerAdapter downlineAdapter = new TabPagerAdapter(this, this.getSharedViewModel().downlineTabs);
        ViewPager2 pager = (ViewPager2) view.findViewById(R.id.vp_downline);
        pager.setAdapter(downlineAdapter);
        // This listener is registered before the saved page is restored below, so it can be
        // notified of that jump. tabPageListener is registered after the restore and cannot be.
        pager.registerOnPageChangeCallback(this.pageChangeListener);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // attach creates the tabs from the adapter, with titles from TabTitleStrategy, so getTabAt
        // must come after it.
        new TabLayoutMediator(tabLayout, pager, new TabTitleStrategy(downlineAdapter, 0)).attach();
        // getTabAt returns null for an index outside the tabs. A downlinePage of 5 therefore
        // selects no tab here.
        TabLayout.Tab tab = tabLayout.getTabAt(this.getSharedViewModel().downlinePage);
        if (tab != null) {
            tab.select();
        }

        // ViewPager2 clamps the index to the adapter's range, so 5 lands on page 2. false jumps to
        // the page without animating.
        pager.setCurrentItem(this.getSharedViewModel().downlinePage, false);
        pager.registerOnPageChangeCallback(this.tabPageListener);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view.findViewById(R.id.layout_refresh);
        this.refreshLayout = layout;
        // With no refresh layout in the view, swipe-to-refresh is simply not wired.
        if (layout != null) {
            layout.setOnRefreshListener(new RefreshListener(fragmentManager, 13, this));
        }
    }
}
