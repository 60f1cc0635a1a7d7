/*
 * Shows the detail of one purchase. onCreate reads the app configuration JSON from shared
 * preferences and creates the loading sheet. It then parses the view model's data string as a
 * prepaid or postpaid record, chosen by categoryName, and copies that record's id into the view
 * model. onViewCreated binds a PurchaseDetailBinder to each of the two detail LiveData fields and
 * calls requestPurchase. requestPurchase shows a loading sheet that cannot be cancelled and
 * launches detailPurchaseCheck with the category key, the authorization and the id. The loader,
 * the parsed record and the id are all set in onCreate, so they exist before requestPurchase runs.
 */
package id.lanmerio.whitelabel.view.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;

import app.ui.BaseSheetFragment;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import com.google.android.material.button.MaterialButton;
import app.ui.TargetClickListener;

import app.observer.LiveDataObserver;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;

import app.history.ViewModelFactoryLambda;

import app.purchase.handlers.DetailPurchaseCheckKt;
import app.purchase.handlers.PurchaseDetailBinder;
import app.purchase.handlers.PurchaseViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;

import app.sheet.SimpleSheet;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DetailPurchaseFragment extends ViewModelFragment {

    public static final int $stable = 0;
    /**
     * Resolved lazily on the first getValue(). The three producers supply the ViewModelStore, the
     * creation extras and the factory, which is the order createViewModelLazy takes them in.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelFactoryLambda(15, this), new ViewModelExtrasSupplier(this, 22), new ViewModelFactoryLambda(16, this));
    /**
     * Created in onCreate, so it is null only before onCreate has run.
     */
    public SimpleSheet loader;
    /**
     * Set in onCreate only when categoryName is "Pascabayar" and data is present; otherwise it
     * stays null.
     */
    public DataPascabayar pascabayarData;
    /**
     * Set in onCreate only when categoryName is "Prabayar" and data is present; otherwise it stays
     * null.
     */
    public DataPrabayar prabayarData;

    /**
     * Parsed from the "assets" string stored under the "application" preferences file.
     */
    public Application appConfig;

    // Called once the view exists: binds the detail observers and loads the purchase
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the fragment's view, so a recreated view replaces them.
        getPurchaseViewModel().prabayarData.observe(getViewLifecycleOwner(), new LiveDataObserver(25, new PurchaseDetailBinder(view, this, 0)));
        getPurchaseViewModel().pascabayarData.observe(getViewLifecycleOwner(), new LiveDataObserver(25, new PurchaseDetailBinder(view, this, 1)));
        // Runs after both observers are registered, so the results that detailPurchaseCheck
        // publishes reach the binders.
        requestPurchase();
    }

    public final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
    }

    public final void requestPurchase() {
        Fragment loaderFragment = loader;
        // If the loader is already added, a request is in flight, so a repeated call returns
        // without showing a second sheet or starting a second request.
        if (loaderFragment != null && !loaderFragment.isAdded()) {
            BaseSheetFragment baseSheetFragment = loader;
            if (baseSheetFragment != null) {
                baseSheetFragment.showLoading();
            }
            SimpleSheet dialogFragment = loader;
            if (dialogFragment != null) {
                Dialog dialog = dialogFragment.dialog;
                if (dialog != null) {
                    // The sheet's own dialog is built with it, so the loader cannot be cancelled.
                    dialog.setCancelable(false);
                }
            }
            DialogFragment loadingSheet = loader;
            if (loadingSheet != null) {
                // The sheet is shown on the activity's fragment manager under the tag
                // "sheet_loading", not on this fragment's child manager.
                loadingSheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
            }
            // The authorization is read once, before the coroutine starts, and the lambda captures
            // that value.
            String authorization = getAccountViewModel().authorization();
            // Intrinsics.areEqual accepts a null categoryName and compares case-sensitively, so
            // only the exact strings "Prabayar" and "Pascabayar" start a request.
            if (Intrinsics.areEqual(getPurchaseViewModel().categoryName, "Prabayar") && getPurchaseViewModel().id != null) {
                // Runs in the fragment's lifecycle scope, so the request is cancelled when the
                // fragment is destroyed. The id is read from the view model when the lambda runs.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DetailPurchaseCheckKt.detailPurchaseCheck(this, "prabayar", authorization, getPurchaseViewModel().id, (kotlin.coroutines.Continuation) continuation));
            } else if (Intrinsics.areEqual(getPurchaseViewModel().categoryName, "Pascabayar") && getPurchaseViewModel().id != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DetailPurchaseCheckKt.detailPurchaseCheck(this, "pascabayar", authorization, getPurchaseViewModel().id, (kotlin.coroutines.Continuation) continuation));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The argument values are read but not stored.
            arguments.getString("param1");
            arguments.getString("param2");
        }
        SharedPreferences preference = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE);
        String app = preference.getString("assets", "");
        appConfig = new Gson().fromJson(app, Application.class);
        // Created before the early return below, so requestPurchase has a loader even when there
        // is no data to parse.
        this.loader = new SimpleSheet(this.requireContext());
        // Without data, neither detail record is parsed and the view model's id is left as it was.
        if (getPurchaseViewModel().data == null)
            return;

        // For example, with categoryName "Prabayar" the data string is parsed as DataPrabayar and
        // its getId() replaces the view model's id. requestPurchase then sends that id.
        if (Intrinsics.areEqual(getPurchaseViewModel().categoryName, "Prabayar")) {
            this.prabayarData = new Gson().fromJson(getPurchaseViewModel().data, DataPrabayar.class);
            getPurchaseViewModel().id = this.prabayarData.getId();
        } else if (Intrinsics.areEqual(getPurchaseViewModel().categoryName, "Pascabayar")) {
            this.pascabayarData = new Gson().fromJson(getPurchaseViewModel().data, DataPascabayar.class);
            getPurchaseViewModel().id = this.pascabayarData.getId();
        }
    }

    // Inflates the layout and sets up the toolbar
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_detail_purchase, container, false);
        if (view != null) {
            CpToolbar toolbar = (CpToolbar) view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setTitle("Detail");
                toolbar.setActivity(requireActivity());
                // The more button is looked up inside the toolbar view, not in the whole layout.
                ImageButton moreButton = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                if (moreButton != null) {
                    moreButton.setOnClickListener(new TargetClickListener(24, this));
                }
            }
            // btn print
            MaterialButton btnPrint = (MaterialButton) view.findViewById(R.id.btn_print);
            // The button is assumed to be in the layout; a null result would throw here.
            btnPrint.setVisibility(View.GONE);
        } else {
            view = null;
        }
        return view;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public DetailPurchaseFragment() {
    }
}
