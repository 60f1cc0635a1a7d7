/*
 * Drives the home screen of the main menu: deposit and transfer tiles, a scaling banner carousel
 * advanced by a countdown timer, a product grid and a balance loading shimmer. onCreate picks and
 * builds the not-available dialog from the application assets cached in SharedPreferences, creates
 * the transfer sheet, and starts home data loading in the view model's scope. onCreateView binds
 * the views and tile clicks. onViewCreated wires refresh, the banner pager, the grid, the timer
 * and the shimmer. onDestroyView cancels the timer and detaches the banner observer, and it throws
 * if onViewCreated never set those fields. onClick sends a deposit tap to DepositActivity through
 * navigateEvent. A transfer tap goes to the sheet, to TransferActivity or to the dialog.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.ui.HostCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.home.adapter.HomeContentAdapter;
import app.home.adapter.HomeGroupAdapter;
import app.home.adapter.SectionAdapter;

import androidx.appcompat.app.AlertDialog;

import banner.BannerPageCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import app.ui.helper.Defaults;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import handlers.HomeRefreshListener;

import app.history.ViewModelFactoryLambda;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpHomeDashboard;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.view.deposit.DepositActivity;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;

import java.util.ArrayList;

import com.google.gson.Gson;

import app.main.AccountViewModel;

import app.mainmenu.CountdownTimerTask;
import app.mainmenu.HomeDialogCallback;
import app.mainmenu.HomeFragmentHolder;
import app.mainmenu.HomeViewModel;
import app.mainmenu.ProductClickHandler;
import mainmenu.HomeLoadBlock;

import app.nav.ActionHandler;

import app.observer.LiveDataObserver;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import app.sheet.ConfirmClickListener;
import sheet.TransferSheetFragment;

import transform.BannerScaleTransformer;
import androidx.viewpager2.widget.CompositePageTransformer;

import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import util.AppUtils;
import util.DialogHelper;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.content.ContextCompat;

public final class HomeFragment extends ViewModelFragment implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Assigned in onCreateView and given its refresh listener in onViewCreated.
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * Created in onViewCreated. onDestroyView reads it to detach its observer and throws if it is
     * still null.
     */
    public SectionAdapter bannerAdapter;
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelFactoryLambda(11, this), new ViewModelExtrasSupplier(this, 20), new ViewModelFactoryLambda(12, this));

    public final HomeViewModel getSharedViewModel() {
        return (HomeViewModel) this.sharedViewModel.getValue();
    }

    public TextView balanceView;
    /**
     * A new timer is started for each created view and cancelled in onDestroyView.
     */
    public CountdownTimerTask bannerTimer;
    /**
     * Registered on the banner pager in onViewCreated.
     */
    public final BannerPageCallback bannerPageCallback = new BannerPageCallback(2, this);
    /**
     * Built once per onCreate. onClick shows it when the account's verified status is not
     * APPROVED.
     */
    public AlertDialog notAvailableDialog;
    /**
     * Created in onCreate and reused on every transfer tap. The isAdded check in onClick relies on
     * it being the same instance.
     */
    public TransferSheetFragment depositSheet;
    public int bannerPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read, but their values are not used.
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

        // The cached assets JSON is read with "" as the fallback. Its member-premium addon flag
        // decides which dialog variant is built.
        String assets = this.requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Application newAssets = new Gson().fromJson(assets, Application.class);
        // These strings and the icon feed only the non-premium-addon variant in the else branch.
        String titleConfirmNa = this.getString(R.string.dialog_confirm);
        Intrinsics.checkNotNullExpressionValue(titleConfirmNa, "getString(...)");
        String messageConfirmNa = this.getString(R.string.dialog_verify_na);
        Intrinsics.checkNotNullExpressionValue(messageConfirmNa, "getString(...)");
        Drawable iconConfirmNa = ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_res_info);
        String buttonConfirmNa = this.getString(R.string.dialog_btn_understand);
        Intrinsics.checkNotNullExpressionValue(buttonConfirmNa, "getString(...)");
        AlertDialog confirmDialog;
        // With the addon flag set, the dialog is an alert sheet from DialogHelper with accept and
        // later buttons. Otherwise it is a custom single-button dialog.
        if (newAssets.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
            String title = this.getString(R.string.dialog_confirm);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = this.getString(R.string.dialog_verify_require);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            Drawable icon = ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_res_info);
            String button = this.getString(R.string.dialog_verify_accept);
            Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
            String closeButton = this.getString(R.string.dialog_btn_later);
            Intrinsics.checkNotNullExpressionValue(closeButton, "getString(...)");
            confirmDialog = DialogHelper.buildAlertSheet(this.requireContext(), title, message, icon, button, closeButton, new HomeDialogCallback(this, 0));
        } else {
            Context context = this.requireContext();
            HomeDialogCallback callback = new HomeDialogCallback(this, 1);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            // A transparent background means the dialog window draws nothing behind the inflated
            // layout.
            builder.setBackground(new ColorDrawable(Color.TRANSPARENT));
            // The layout is inflated with no parent, and each view is looked up with a null check.
            // A layout missing any of these ids still gives a dialog, just without that part.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.cp_sheet_dialog_na, null);
            if (dialogView != null) {
                TextView textTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
                if (textTitle != null) {
                    textTitle.setText(titleConfirmNa);
                }

                ImageView imageBanner = (ImageView) dialogView.findViewById(R.id.dialog_icon);
                if (imageBanner != null) {
                    imageBanner.setImageDrawable(iconConfirmNa);
                }

                TextView textMessage = (TextView) dialogView.findViewById(R.id.dialog_message);
                if (textMessage != null) {
                    // The message goes through AppUtils.toSpanned rather than being set as plain
                    // text.
                    textMessage.setText(AppUtils.toSpanned(Defaults.defaultValue, messageConfirmNa));
                }

                MaterialButton positiveButton = (MaterialButton) dialogView.findViewById(R.id.positive_button);
                if (positiveButton != null) {
                    positiveButton.setText(buttonConfirmNa);
                    // The only button routes its click through ConfirmClickListener to
                    // HomeDialogCallback.
                    positiveButton.setOnClickListener(new ConfirmClickListener(1, callback));
                }
            } else {
                dialogView = null;
            }

            builder.setView(dialogView);
            confirmDialog = builder.create();
        }

        this.notAvailableDialog = confirmDialog;
        (this.depositSheet = new TransferSheetFragment(this.requireContext())).callback = new HomeFragmentHolder(this);

        HomeViewModel viewModel = this.getSharedViewModel();
        AccountViewModel accountViewModel = this.getAccountViewModel();
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(accountViewModel, "sharedViewModel");
        // Loads shared home data in the view model's scope, so the work outlives this fragment's
        // view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadBlock(accountViewModel, viewModel, null));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Both dashboard tiles use this fragment as their click listener. onClick tells them apart
        // by comparing the clicked view with the tiles it finds again.
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        if (view != null) {
            this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layout_refresh);
            this.balanceView = (TextView) view.findViewById(R.id.viewBalance);
            View deposit = (CpHomeDashboard) view.findViewById(R.id.cpHomeDashboardDeposit);
            if (deposit != null) {
                deposit.setOnClickListener(this);
            }

            View transfer = (CpHomeDashboard) view.findViewById(R.id.cpHomeDashboardTransfer);
            if (transfer != null) {
                transfer.setOnClickListener(this);
            }
        } else {
            view = null;
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        SwipeRefreshLayout viewSwipe = this.refreshLayout;
        if (viewSwipe != null) {
            viewSwipe.setOnRefreshListener(new HomeRefreshListener(this));
        }

        // The adapter keeps the shared view model and an observer on its banners, and
        // onDestroyView later removes that observer.
        this.bannerAdapter = new SectionAdapter(this.getSharedViewModel(), new HomeDialogCallback(this, 2));
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        BannerScaleTransformer scaleTransformer = new BannerScaleTransformer();
        compositePageTransformer.addTransformer(scaleTransformer);
        ViewPager2 bannerPager = (ViewPager2) view.findViewById(R.id.vpSlideBanner);
        // Clipping is turned off and up to three pages on each side stay laid out. Neighbouring
        // banners can therefore draw outside the padding while the scale transformer resizes them.
        bannerPager.setPageTransformer(compositePageTransformer);
        bannerPager.setClipToPadding(false);
        bannerPager.setClipChildren(false);
        bannerPager.setOffscreenPageLimit(3);
        // Child 0 of a ViewPager2 is its internal RecyclerView. Turning its overscroll off removes
        // the edge effect when the user swipes past either end.
        View recyclerView = bannerPager.getChildAt(0);
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        bannerPager.registerOnPageChangeCallback(this.bannerPageCallback);
        SectionAdapter sectionAdapter = this.bannerAdapter;
        if (sectionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpBannerAdapter");
            throw null;
        }

        bannerPager.setAdapter(sectionAdapter);
        RecyclerView gridCategory = (RecyclerView) view.findViewById(R.id.home_product);
        gridCategory.setAdapter(new HomeGroupAdapter(this.getSharedViewModel(), new ProductClickHandler(gridCategory, this)));
        (this.bannerTimer = new CountdownTimerTask(this, bannerPager)).start();
        View loadingSaldo = (ShimmerFrameLayout) view.findViewById(R.id.loading_saldo);
        if (loadingSaldo != null) {
            // The shimmer starts hidden. The observer is bound to the view lifecycle, so it stops
            // when the view is destroyed.
            loadingSaldo.setVisibility(View.GONE);
            LiveData loadingLiveData = this.getAccountViewModel().loadingLiveData;
            ActionHandler handler = new ActionHandler(loadingSaldo, 8, this);
            loadingLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(23, handler));
        }

        // The account loading state is reset to false once the observer above is attached.
        this.getAccountViewModel().setLoadingLiveData(false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops banner advances once the view is gone.
        CountDownTimer timer = this.bannerTimer;
        if (timer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimerBanner");
            throw null;
        }

        timer.cancel();
        // The adapter's observer is removed from the shared banners live data, which outlives this
        // view.
        SectionAdapter sectionAdapter = this.bannerAdapter;
        if (sectionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpBannerAdapter");
            throw null;
        }

        ((HomeViewModel) sectionAdapter.viewModel).banners.removeObserver((Observer) sectionAdapter.observer);
    }

    @Override
    public final void onClick(View clicked) {
        // The account is decoded from JSON on every click. Only the verified-status check on the
        // transfer path reads it.
        Account userAccount = new Gson().fromJson(this.getAccountViewModel().accountJson, Account.class);
        View rootView = this.getView();
        if (Intrinsics.areEqual(clicked, rootView != null ? (CpHomeDashboard) rootView.findViewById(R.id.cpHomeDashboardDeposit) : null)) {
            // The deposit intent opens the deposit list page and carries the access token. It is
            // posted to navigateEvent rather than started here.
            Intent intent = new Intent(this.getContext(), DepositActivity.class);
            intent.putExtra("page", R.id.action_blankFragment_to_depositListFragment);
            intent.putExtra("token", this.getAccountViewModel().accessToken);
            this.getSharedViewModel().navigateEvent.setValue(intent);
        } else {
            View currentView = this.getView();
            if (Intrinsics.areEqual(clicked, currentView != null ? (CpHomeDashboard) currentView.findViewById(R.id.cpHomeDashboardTransfer) : null)) {
                ArrayList pending = (ArrayList) this.getSharedViewModel().transferOptions.getValue();
                if (pending != null) {
                    // Index 1 of transferOptions is the transfer option that opens the sheet and
                    // index 0 the one that opens TransferActivity; a list shorter than two throws
                    // here.
                    Transfer memberTransfer = (Transfer) pending.get(1);
                    // When option 1 is present and active, every path in this block returns. The
                    // verified-status check below is reached only when the options are null or
                    // option 1 is missing or inactive.
                    if (memberTransfer != null && memberTransfer.getActive()) {
                        Fragment sheetFragment = this.depositSheet;
                        // The sheet is built and shown only when it is not added yet, so a second tap
                        // while it is up does nothing.
                        if (sheetFragment != null && !sheetFragment.isAdded()) {
                            // Before each showing, the sheet dialog's content, title, loader
                            // observer and list adapter are set up again.
                            TransferSheetFragment sheet = this.depositSheet;
                            if (sheet != null) {
                                HomeViewModel sharedViewModel = this.getSharedViewModel();
                                BottomSheetDialog sheetDialog = sheet.dialog;
                                sheetDialog.setContentView(R.layout.df_sheet_transfer);
                                TextView textTitle = (TextView) sheetDialog.findViewById(R.id.dialog_title);
                                if (textTitle != null) {
                                    textTitle.setText("Pilih Transfer");
                                }

                                LottieAnimationView lottieLoader = (LottieAnimationView) sheetDialog.findViewById(R.id.loader);
                                if (sharedViewModel != null) {
                                    LiveData transferOptions = sharedViewModel.transferOptions;
                                    if (transferOptions != null) {
                                        HostCallback loaderUpdater = new HostCallback(12, lottieLoader);
                                        // observeForever is not bound to a lifecycle owner, so
                                        // this observer stays registered after the sheet closes.
                                        transferOptions.observeForever(new LiveDataObserver(15, loaderUpdater));
                                    }
                                }

                                sheet.adapter = new HomeContentAdapter(sharedViewModel, new HostCallback(13, sheet), 4);
                                RecyclerView listBank = (RecyclerView) sheetDialog.findViewById(R.id.list_method);
                                if (listBank != null) {
                                    listBank.setAdapter(sheet.adapter);
                                }
                            }

                            DialogFragment dialogFragment = this.depositSheet;
                            if (dialogFragment != null) {
                                // The sheet is shown on the child fragment manager under the tag
                                // "sheet_deposit".
                                dialogFragment.show(this.getChildFragmentManager(), "sheet_deposit");
                                return;
                            }
                        }

                        return;
                    }
                }

                // Only an exact "APPROVED" status opens TransferActivity. Any other value, such as
                // "PENDING", shows the not-available dialog instead.
                if (Intrinsics.areEqual(userAccount.getAccount_verified_status(), "APPROVED")) {
                    ArrayList items = (ArrayList) this.getSharedViewModel().transferOptions.getValue();
                    Transfer transfer;
                    if (items != null) {
                        // The page extra comes from option 0. When the options list is null, the
                        // extra is a null Integer.
                        transfer = (Transfer) items.get(0);
                    } else {
                        transfer = null;
                    }

                    Intent intent = new Intent(this.getContext(), TransferActivity.class);
                    intent.putExtra("page", transfer != null ? Integer.valueOf(transfer.getPage()) : null);
                    intent.putExtra("token", this.getAccountViewModel().accessToken);
                    intent.putExtra("userInfoString", this.getAccountViewModel().accountJson);
                    // NEW_TASK is added because the intent is started through a Context rather
                    // than the fragment.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context context = this.getContext();
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } else {
                    Dialog dialog = this.notAvailableDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        }
    }
}
