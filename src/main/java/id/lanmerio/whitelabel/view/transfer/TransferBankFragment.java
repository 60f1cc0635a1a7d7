/*
 * Runs the form for a transfer to a bank. It sets up the toolbar, the recipient number input and a
 * selector tied to the shared TransferViewModel. It also adds a currency watcher to the amount
 * field and hands the submit button to a click listener with mode 3. onCreate parses the account
 * from the account view model's JSON and builds the confirmation and loading sheets. onViewCreated
 * runs later and attaches the listeners that can reach this fragment and those sheets.
 */
package id.lanmerio.whitelabel.view.transfer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import kotlin.Lazy;

import app.ui.ClickDispatcher;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;
import app.ui.helper.AppConfigKt;
import app.ui.helper.CurrencyInputWatcher;

import com.google.android.material.button.MaterialButton;
import app.ui.TargetClickListener;
import com.google.android.material.textfield.TextInputEditText;

import app.sheet.MultiActionClickListener;
import app.sheet.SimpleSheet;
import app.sheet.TransferConfirmSheet;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.component.CpTransferSelector;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;

import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import app.history.ViewModelFactoryLambda;

import androidx.fragment.app.FragmentViewModelLazyKt;

import id.lanmerio.sp21259.R;

import app.transfer.TransferBankFragmentRef;
import app.transfer.TransferConfirmListener;
import app.transfer.TransferViewModel;

public final class TransferBankFragment extends ViewModelFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Created through createViewModelLazy with two factory lambdas and an extras supplier. The
     * view model is built on the first getValue.
     */
    public final Lazy secureViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class), new ViewModelFactoryLambda(25, this), new ViewModelExtrasSupplier(this, 27), new ViewModelFactoryLambda(26, this));
    /**
     * Parsed in onCreate only when account JSON exists. Otherwise it stays null.
     */
    public Account account;
    public BankTransfer bankTransfer;
    /**
     * Created in onCreate. Its confirm listener calls back into this fragment.
     */
    public TransferConfirmSheet confirmSheet;
    /**
     * A loading sheet, created in onCreate alongside the confirmation sheet.
     */
    public SimpleSheet loader;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar needs the host activity, which requireActivity supplies and which throws if
        // the fragment is detached.
        toolbar.setActivity(requireActivity());
        ((ImageButton) toolbar.findViewById(R.id.toolbarMore)).setOnClickListener(new TargetClickListener(27, this));
        ((TextView) view.findViewById(R.id.nomor_validation)).setVisibility(View.GONE);
        // The field is a TextInputEditText but is kept as a TextView. Only the typeface and the
        // click listener use it.
        TextView phoneNumberInput = (TextInputEditText) view.findViewById(R.id.nomor_penerima);
        phoneNumberInput.setTypeface(AppConfigKt.loadTypeface(requireContext()));
        CpTransferSelector transferSelector = view.findViewById(R.id.transfer_selector);
        // Gives the selector the same TransferViewModel instance this fragment uses.
        transferSelector.setSecureTransferViewModel((TransferViewModel) this.secureViewModel.getValue());
        
        transferSelector.setOnItemClickListener(new TransferBankFragmentRef(this));
        
        ((CardView) transferSelector.findViewById(R.id.layoutTransferSelector)).setOnClickListener(new ClickDispatcher(transferSelector, 19, this));
        TextView nominalValidation = view.findViewById(R.id.txvNominalValidation);
        TextInputEditText nominalInput = (TextInputEditText) view.findViewById(R.id.txvNominal);
        if (nominalInput != null) {
            Context context = requireContext();
            // Throws if the layout has no amount validation view, because the watcher needs one.
            Intrinsics.checkNotNull(nominalValidation);
            // The watcher receives the amount field and the validation text view for showing
            // feedback.
            nominalInput.addTextChangedListener(new CurrencyInputWatcher(context, nominalInput, nominalValidation));
        }
        if (nominalInput != null) {
            nominalInput.setTypeface(AppConfigKt.loadTypeface(requireContext()));
        }
        ((MaterialButton) view.findViewById(R.id.submit_transfer)).setOnClickListener(new MultiActionClickListener(view, this, phoneNumberInput, 3));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Both arguments are read, but their values are not kept.
            args.getString("param1");
            args.getString("param2");
        }
        if (getAccountViewModel().accountJson != null) {
            Gson gson = new Gson();
            String accountJson = getAccountViewModel().accountJson;
            // Gson returns null for an empty string, and the check below then throws
            // NullPointerException.
            Object parsed = gson.fromJson(accountJson, Account.class);
            Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
            this.account = (Account) parsed;
        }
        // Both sheets are built in onCreate, so they already exist when onViewCreated attaches the
        // listeners.
        TransferConfirmSheet confirmSheet = new TransferConfirmSheet(requireContext());
        this.confirmSheet = confirmSheet;
        confirmSheet.confirmListener = new TransferConfirmListener(this, 0);
        this.loader = new SimpleSheet(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_transfer_bank, container, false);
    }

}
