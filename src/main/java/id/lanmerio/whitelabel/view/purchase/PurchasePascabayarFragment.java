/*
 * Runs the postpaid bill flow. onCreate builds a loader and an inquiry sheet whose data-bound
 * layout shares the PurchaseViewModel, and links that sheet back to this fragment. onViewCreated
 * wires the contact card, hides the bill selector, observes loading and phone-number changes, and
 * launches fetchPascabayar for the current category_id in the view model's scope.
 * showInquiryResult parses an inquiry response into the view model: the inquiry object, a list of
 * Detail rows and a formatted total. It then shows the inquiry sheet, which displays those values
 * through its binding.
 */
package id.lanmerio.whitelabel.view.purchase;

import androidx.lifecycle.ViewModelKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.Lazy;

import app.binding.DfSheetInquiryBinding;
import app.binding.FragmentPurchasePascabayarBinding;

import app.main.AccountViewModel;

import app.ui.ClickDispatcher;
import app.ui.DialogShowListener;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import kotlin.collections.CollectionsKt;
import com.google.android.material.button.MaterialButton;
import app.ui.TargetClickListener;

import app.nav.ListLoadingObserver;

import app.observer.LiveDataObserver;

import selector.SelectorItemClickListener;

import app.sheet.StatusSheet;
import app.sheet.SimpleSheet;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.Pascabayarinquiry;
import id.lanmerio.whitelabel.modelnetwork.ResponsePascabayarinquiry;
import id.lanmerio.whitelabel.modelnetwork.Tagihan;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import util.AppUtils;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import app.task.TransferDetailBinder;

import app.history.ViewModelFactoryLambda;

import app.purchase.handlers.PascabayarFragmentRef;
import app.purchase.handlers.FetchPascabayarKt;
import app.purchase.handlers.PurchaseViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PurchasePascabayarFragment extends ViewModelFragment {

    public static final int $stable = 0;
    /**
     * Resolved lazily on the first getValue(). The three producers supply the store, the creation
     * extras and the factory.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelFactoryLambda(17, this), new ViewModelExtrasSupplier(this, 23), new ViewModelFactoryLambda(18, this));
    public SimpleSheet loader;
    /**
     * Built once in onCreate and reused for every inquiry result.
     */
    public StatusSheet inquirySheet;

    // Called once the view exists: sets up the selector, observers and loads the products
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CpToolbar toolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        toolbar.setActivity(this.requireActivity());
        TextView contactLabel = (TextView) view.findViewById(R.id.text_contact);
        contactLabel.setText("Akses Kontak");
        CardView contactCard = (CardView) view.findViewById(R.id.selector_contact);
        // contactLabel and contactCard are assumed present; a missing view throws.
        contactCard.setOnClickListener(new TargetClickListener(25, this));

        CpPascabayarSelector selector = (CpPascabayarSelector) view.findViewById(R.id.pascabayar_selector);
        if (selector != null) {
            // The selector starts hidden and only receives the view model, the fragment manager
            // and a click listener here.
            selector.setVisibility(View.GONE);
            selector.setPurchaseViewModel(getPurchaseViewModel());
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    selector.setFragmentManager(fragmentManager);
                    selector.setOnItemClickListener(new SelectorItemClickListener(1, this));
                }
            }
        }

        View emptyView = view.findViewById(R.id.card_product_empty);

        // The loading observer is registered only when the empty-state card exists in the layout.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);

            // These observers use the view lifecycle owner, so they are removed when the view is
            // destroyed and registered again in the next onViewCreated.
            getPurchaseViewModel().loadingLiveData.observe(getViewLifecycleOwner(),
                    new LiveDataObserver(
                            26, new ListLoadingObserver(emptyView, selector, this, 8)
                    )
            );
        }

        getPurchaseViewModel().phoneNumber.observe(getViewLifecycleOwner(), new LiveDataObserver(26,
                new TransferDetailBinder(view, 1)
        ));

        MaterialButton destButtonCheck = (MaterialButton) view.findViewById(R.id.submit_inquiry);
        destButtonCheck.setOnClickListener(new ClickDispatcher(view, 16, this));

        JsonObject params = new JsonObject();
        // Gson stores a null categoryId as JsonNull rather than omitting the key.
        params.addProperty("category_id", getPurchaseViewModel().categoryId);

        // The view models are read into locals before launch, so the coroutine works with these
        // instances.
        PurchaseViewModel purchaseViewModel = getPurchaseViewModel();
        AccountViewModel accountViewModel = getAccountViewModel();
        // The request runs in the view model's scope. It is not cancelled with the fragment's
        // view, and each onViewCreated starts a new one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(purchaseViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchPascabayarKt.fetchPascabayar(purchaseViewModel, accountViewModel, params, (kotlin.coroutines.Continuation) continuation));
    }

    public final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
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

        Context context = this.requireContext();
        this.loader = new SimpleSheet(context);
        Context sheetContext = this.requireContext();
        PurchaseViewModel purchaseViewModel = getPurchaseViewModel();

        StatusSheet statusSheet = new StatusSheet(sheetContext);
        // The layout is inflated with the sheet dialog's own inflater so that it uses the dialog's
        // context and theme.
        DfSheetInquiryBinding inquiryBinding = DfSheetInquiryBinding.inflate(statusSheet.dialog.getLayoutInflater(), null, false);
        // Binding the shared view model lets the sheet show the details and totalPayment that
        // showInquiryResult fills in.
        inquiryBinding.setViewModel(purchaseViewModel);

        statusSheet.dialog.setContentView(inquiryBinding.getRoot());
        statusSheet.dialog.setOnShowListener(new DialogShowListener(1));
        inquiryBinding.btnClose.setOnClickListener(new TargetClickListener(10, statusSheet));
        inquiryBinding.btnConfirm.setOnClickListener(new ClickDispatcher(inquiryBinding, 7, statusSheet));
        this.inquirySheet = statusSheet;
        // Gives the sheet a reference to this fragment for handling its state.
        statusSheet.stateHandler = new PascabayarFragmentRef(this);
    }

    // Inflates the layout through data binding
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPurchasePascabayarBinding binding = FragmentPurchasePascabayarBinding.inflate(inflater, container, false);
        if (binding != null) {
            // The layout binds to the same view model, so its expressions read the shared fields.
            binding.setViewModel(getPurchaseViewModel());
        }
        return binding != null ? binding.getRoot() : null;
    }

    /**
     * Static, so the fragment is passed in explicitly. The response must be a
     * ResponsePascabayarinquiry JSON whose amounts are numeric strings. Long.parseLong throws
     * NumberFormatException for a null or non-numeric amount, before any view model field except
     * pascabayarInquiry has changed.
     */
    public static final void showInquiryResult(final PurchasePascabayarFragment fragment, String response) {
        final Pascabayarinquiry data = new Gson().fromJson(response, ResponsePascabayarinquiry.class).getData();
        fragment.getPurchaseViewModel().pascabayarInquiry = data;
        // For example, a jumlah_tagihan of "150000" is parsed to 150000L and then passed to
        // formatRupiah.
        String jumlahTagihan = AppUtils.formatRupiah(Long.parseLong(data.getJumlah_tagihan()), true);
        String biayaAdmin = AppUtils.formatRupiah(Long.parseLong(data.getBiaya_admin()), true);
        String totalTagihan = AppUtils.formatRupiah(Long.parseLong(data.getTotal_tagihan()), true);
        String fee = AppUtils.formatRupiah(data.getFee().longValue(), true);
        String cashback = AppUtils.formatRupiah(data.getCashback().longValue(), true);
        // The rows always begin with these six in this order. The bill's own key/value rows
        // follow, then Fee, then Cashback only for premium-enabled apps.
        ArrayList<Detail> details = CollectionsKt.arrayListOf(new Detail[]{
                new Detail("No. Pelanggan", data.getNo_pelanggan(), false, true),
                new Detail("Nama", data.getNama_pelanggan(), false, true),
                new Detail("Periode", data.getPeriode(), false, true),
                new Detail("Jumlah Tagihan", jumlahTagihan, false, true),
                new Detail("Biaya Admin", biayaAdmin, false, true),
                new Detail("Total Tagihan", totalTagihan, false, true)});
        if (!data.getDetail().isEmpty()) {
            for (Tagihan it : data.getDetail()) {
                details.add(new Detail(it.getKey(), it.getValue(), false, true));
            }
        }
        details.add(new Detail("Fee", fee, false, true));
        final SharedPreferences preference = fragment.requireContext().getSharedPreferences("application", Context.MODE_PRIVATE);
        String app = preference.getString("assets", "");
        // The premium add-on flag is read from the app configuration stored as JSON under "assets"
        // in the "application" preferences.
        if (new Gson().fromJson(app, Application.class).getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
            details.add(new Detail("Cashback (Premium)", cashback, false, true));
        }

        // totalPayment is assigned before details is published, so observers reacting to the new
        // list read the matching total. setValue must be called on the main thread.
        fragment.getPurchaseViewModel().totalPayment = AppUtils.formatRupiah(data.getTotal_bayar().longValue(), true);
        fragment.getPurchaseViewModel().details.setValue(details);
        DialogFragment dialogFragment = fragment.inquirySheet;
        if (dialogFragment != null) {
            // Shown on the activity's fragment manager under the tag "sheet_deposit".
            dialogFragment.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_deposit");
        }
    }


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PurchasePascabayarFragment() {
    }
}
