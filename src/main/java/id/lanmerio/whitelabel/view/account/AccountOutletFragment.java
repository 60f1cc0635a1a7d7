/*
 * Screen for editing the outlet name. onCreate creates the loading sheet, and onCreateView
 * inflates the layout and puts a listener on the toolbar's back button. onViewCreated sets a
 * custom typeface on the name field and wires the submit button with that field and this fragment.
 * It then fills the field from the account JSON held by the account view model.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import app.history.ViewModelFactoryLambda;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.sheet.SimpleSheet;

import app.ui.ClickDispatcher;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import app.ui.helper.AppConfigKt;

import account.requests.NavigationViewModel;

import app.ui.TargetClickListener;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AlertDialog;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import kotlin.jvm.internal.Reflection;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AccountOutletFragment extends ViewModelFragment {
    public static final int DEFAULT_VALUE = 0;
    public SimpleSheet loadingDialog;
    public AlertDialog alertDialog;
    /**
     * Built at construction but resolved lazily, so the view model is only created when first
     * read.
     */
    public final Lazy navigationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NavigationViewModel.class), new ViewModelFactoryLambda(5, this), new ViewModelExtrasSupplier(this, 2), new ViewModelFactoryLambda(6, this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // Created in onCreate, so it exists before the submit button can be pressed.
        this.loadingDialog = new SimpleSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CpToolbar cpToolbar;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_account_outlet, container, false);
        // Only the toolbar's own back button gets a listener here; the toolbar is not given the
        // activity as on the delete and password screens.
        if (root != null && (cpToolbar = (CpToolbar) root.findViewById(R.id.toolbar)) != null) {
            ((ImageButton) cpToolbar.findViewById(R.id.toolbarBack)).setOnClickListener(new TargetClickListener(12, this));
        }
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        TextInputEditText nameInput = (TextInputEditText) view.findViewById(R.id.textNamaOutlet);
        // The typeface step is skipped when the layout has no name field.
        if (nameInput != null) {
            nameInput.setTypeface(AppConfigKt.loadTypeface(requireContext()));
        }
        ((Button) view.findViewById(R.id.submit)).setOnClickListener(new ClickDispatcher(nameInput, 11, this));
        // With no account JSON held, the field keeps its layout default.
        if (getAccountViewModel().accountJson != null) {
            String accountJson = getAccountViewModel().accountJson;
            Account account = new Gson().fromJson(accountJson, Account.class);
            ((TextInputEditText) view.findViewById(R.id.textNamaOutlet)).setText(account.getName());
        }
    }
}
