/*
 * Runs the prepaid purchase screen. onCreate parses the signed-in account, or builds a placeholder
 * account, and creates the loader, the purchase sheet and the product adapter, giving the adapter
 * and the sheet the same kind of item listener. onCreateView attaches the adapter to the product
 * list. onViewCreated wires the destination field, the contact and operator selectors and the
 * loading observers. It then branches on whether the category name contains "listrik", and both
 * branches end by calling requestOperators. requestOperators posts the view model's prefix and
 * category_id to fetchOperators in the view model's scope, and onDestroyView detaches the
 * observers that were registered with the fragment as owner.
 */
package id.lanmerio.whitelabel.view.purchase;

import androidx.lifecycle.ViewModelKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickDispatcher;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import com.google.android.material.textfield.TextInputEditText;

import app.nav.ListLoadingObserver;
import app.nav.PrabayarLoadingBinder;

import selector.SelectorItemClickListener;
import selector.TextFieldSetter;

import app.observer.LiveDataObserver;

import app.sheet.PurchaseSheet;
import app.sheet.SimpleSheet;
import app.sheet.SearchDebounceTimer;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory;

import java.util.Locale;

import app.watcher.SearchTextWatcher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import app.history.ViewModelFactoryLambda;

import app.purchase.handlers.PrabayarClickListener;
import app.purchase.handlers.PurchaseViewModel;
import app.purchase.handlers.FetchOperatorsKt;
import app.purchase.handlers.PrabayarItemClickListener;

import app.ui.helper.TextInputWatcher;

import app.main.AccountViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.home.adapter.HomeContentAdapter;

import kotlin.text.StringsKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PurchasePrabayarFragment extends ViewModelFragment {

    public static final int $stable = 0;

    /**
     * Resolved lazily on the first getValue(). The three producers supply the store, the creation
     * extras and the factory.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelFactoryLambda(19, this), new ViewModelExtrasSupplier(this, 24), new ViewModelFactoryLambda(20, this));
    /**
     * Assigned in onCreate, either parsed from the account JSON or set to a placeholder.
     */
    public Account userAccount;
    public String destinationNumber;
    public SimpleSheet loader;
    public PurchaseSheet purchaseSheet;
    /**
     * Created in onCreate, before onCreateView attaches it to the RecyclerView.
     */
    public HomeContentAdapter productAdapter;

    public final SearchDebounceTimer operatorTimer = new SearchDebounceTimer(4, this);

    public final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
    }


    public PurchasePrabayarFragment() {
    }

    // Called once the view exists: sets up the fields, selectors and observers
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The category JSON is parsed from the view model's data. Only the non-"listrik" branch
        // reads it, for its prefix setting.
        final PrabayarCategory categoryData = new Gson().fromJson(getPurchaseViewModel().data, PrabayarCategory.class);

        /** Set toolbar with the title of the fragment */
        CpToolbar toolbar = (CpToolbar) view.findViewById(R.id.toolbar);
        toolbar.setActivity(this.requireActivity());
        // The title is the raw categoryName held in the view model.
        toolbar.setTitle(this.getPurchaseViewModel().categoryName);

        /** Set destination number field which lets purchasers fill their target destination numbers */
        TextInputEditText destinationInput = (TextInputEditText) view.findViewById(R.id.destination_number);
        // Every category gets this watcher; categories with a prefix get a second watcher further
        // down.
        destinationInput.addTextChangedListener(new SearchTextWatcher(6, this));

        /** Contact selector */
        CardView selectorButton = (CardView) view.findViewById(R.id.selector_contact);
        selectorButton.setOnClickListener(new PrabayarClickListener(this, 0));

        CpPrabayarSelector selectorLayout = (CpPrabayarSelector) view.findViewById(R.id.prabayar_selector);
        if (selectorLayout != null) {
            // The selector starts hidden and only receives the view model, the fragment manager
            // and a click listener here.
            selectorLayout.setVisibility(View.GONE);

            selectorLayout.setPurchaseViewModel(getPurchaseViewModel());
            FragmentActivity activity = getActivity();

            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                if (fragmentManager != null) {
                    selectorLayout.setFragmentManager(fragmentManager);
                    selectorLayout.setOnItemClickListener(new SelectorItemClickListener(1, this));
                }
            }
        }

        View emptyProducts = view.findViewById(R.id.empty);
        RelativeLayout prabayarCard = (RelativeLayout) view.findViewById(R.id.card_product);

        // The product shimmer and empty views are hidden, and productLoadingLiveData is observed,
        // only when the product card exists.
        if (prabayarCard != null) {
            View shimmerProducts = prabayarCard.findViewById(R.id.loader);

            if (shimmerProducts != null) {
                shimmerProducts.setVisibility(View.GONE);
            }
            if (emptyProducts != null) {
                emptyProducts.setVisibility(View.GONE);
            }

            // Observed with the fragment as owner, not the view lifecycle owner, which is why
            // onDestroyView removes these observers explicitly.
            getPurchaseViewModel().productLoadingLiveData.observe(this, new LiveDataObserver(27, new PrabayarLoadingBinder(
                    prabayarCard,
                    shimmerProducts,
                    emptyProducts,
                    this,
                    3
            )));
        }


        getPurchaseViewModel().loadingLiveData.observe(this, new LiveDataObserver(27, new ListLoadingObserver(emptyProducts, selectorLayout, this, 9)));
        getPurchaseViewModel().phoneNumber.observe(this, new LiveDataObserver(27, new TextFieldSetter(destinationInput, 1)));

        String category = getPurchaseViewModel().categoryName;

        // Locale.ROOT keeps the lower-casing independent of the device language. For example,
        // "Token Listrik" becomes "token listrik" and matches the case-sensitive contains check
        // below.
        category = category != null ? category.toLowerCase(Locale.ROOT) : null;

        ImageView btnToggle;

        if (category != null && StringsKt.contains(category, "listrik", false)) {
            TextView cekNumber = (TextView) view.findViewById(R.id.text_phone_number);
            cekNumber.setText("Cek Nomor");
            // In this branch the phone-number card becomes a "Cek Nomor" action with its own icon
            // instead of showing the user's phone.
            cekNumber.setOnClickListener(new PrabayarClickListener(this, 1));
            btnToggle = (ImageView) view.findViewById(R.id.ic_phone_number);
            btnToggle.setImageResource(R.drawable.ic_cek_nomor);

            requestOperators();
        } else {
            TextView dispNumber = (TextView) view.findViewById(R.id.text_phone_number);
            // userAccount was assigned in onCreate, which runs before onViewCreated.
            dispNumber.setText(userAccount.getPhone());

            Account account = this.userAccount;
            ((CardView) view.findViewById(R.id.selector_phone_number)).setOnClickListener(new ClickDispatcher(
                    destinationInput, 17, account)
            );

            // The extra watcher is added only when the category's withPrefix value equals the
            // purchase_prefix string resource.
            if (Intrinsics.areEqual(categoryData.getWithPrefix(), this.getString(R.string.purchase_prefix))) {
                destinationInput.addTextChangedListener(new TextInputWatcher(this, destinationInput));
            }
            // Both branches load the operators once the view is set up.
            this.requestOperators();
        }
    }

    /**
     * Builds a JSON body with the current prefix and category_id. fetchOperators runs in the view
     * model's scope, so it survives view recreation and is cancelled only when the view model is
     * cleared.
     */
    public final void requestOperators() {
        JsonObject params = new JsonObject();

        params.addProperty("prefix", getPurchaseViewModel().prefix);
        params.addProperty("category_id", getPurchaseViewModel().categoryId);

        PurchaseViewModel purchaseViewModel = getPurchaseViewModel();
        AccountViewModel accountViewModel = getAccountViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(purchaseViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchOperatorsKt.fetchOperators(purchaseViewModel, accountViewModel, params, (kotlin.coroutines.Continuation) continuation));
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

        String accountInfo = getAccountViewModel().accountJson;
        if (accountInfo != null) {
            userAccount = new Gson().fromJson(accountInfo, Account.class);
        }
        else {
            // Without account JSON, a placeholder account is used, so later calls such as
            // getPhone() have an object to read.
            userAccount = new Account(
                    1, "Member", "Preview", "080000000000",
                    "","","","",
                    "","","","",
                    "","","","","");
        }

        this.loader = new SimpleSheet(this.requireContext());
        this.purchaseSheet = new PurchaseSheet(this.requireContext());


        this.productAdapter = new HomeContentAdapter(this.getPurchaseViewModel());
        // The list and the purchase sheet use the same listener type, so a product tap from either
        // one is handled by this fragment.
        this.productAdapter.listener = new PrabayarItemClickListener(this);
        PurchaseSheet sheet = this.purchaseSheet;
        if (sheet != null) {
            sheet.itemClickListener = new PrabayarItemClickListener(this);
        }
    }

    // Inflates the layout and attaches the product adapter
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_prabayar, container,
                false
        );

        if (view != null) {
            RecyclerView productList = (RecyclerView) view.findViewById(R.id.rv_product);
            // The adapter is the single instance from onCreate, so a recreated view shows the same
            // adapter again.
            productList.setAdapter(this.productAdapter);
        } else {
            view = null;
        }
        return view;
    }

    // View destroyed: detaches this fragment's observers
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The observers registered in onViewCreated have this fragment as owner, so they are removed here.
        this.getPurchaseViewModel().phoneNumber.removeObservers(this);
        this.getPurchaseViewModel().productsLiveData.removeObservers(this);
        this.getPurchaseViewModel().loadingLiveData.removeObservers(this);
        this.getPurchaseViewModel().productLoadingLiveData.removeObservers(this);
    }

}
