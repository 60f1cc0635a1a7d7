/*
 * Runs the form for a transfer between app users. It shows the account balance parsed from the
 * account view model's JSON, and sets up the toolbar and the recipient input. The submit button is
 * handed to a click listener with mode 4. onCreate builds the confirmation and loading sheets. The
 * static animateBalance counts the displayed balance down by a request's amount, using the text
 * view kept in balanceText.
 */
package id.lanmerio.whitelabel.view.transfer;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewModelFragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.sheet.MultiActionClickListener;
import app.sheet.SimpleSheet;
import app.sheet.TransferConfirmSheet;

import app.transfer.TransferBankRequest;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import kotlin.jvm.internal.Reflection;

import app.ui.helper.AppConfigKt;

import util.AppUtils;

import com.google.gson.Gson;

import animation.AnimationUpdateListener;

import app.transfer.TransferClickListener;
import app.transfer.ViewModelExtrasProvider;
import app.transfer.TransferViewModel;

import app.history.ViewModelFactoryLambda;

import androidx.fragment.app.FragmentViewModelLazyKt;

import id.lanmerio.sp21259.R;

public final class TransferSesamaFragment extends ViewModelFragment {
    public static final int DEFAULT_FLAG = 0;
    public TransferConfirmSheet confirmSheet;
    public SimpleSheet loader;
    /**
     * Holds the balance view from the latest onViewCreated, where animateBalance reads its current
     * text.
     */
    public TextView balanceText;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // The account is parsed on every view creation. Gson gives null for an empty string, which
        // makes the getBalance call below throw.
        Account account = new Gson().fromJson(this.getAccountViewModel().accountJson, Account.class);
        CpToolbar toolbar = (CpToolbar)view.findViewById(R.id.toolbar);
        toolbar.setActivity(this.requireActivity());
        ((ImageButton)toolbar.findViewById(R.id.toolbarMore)).setOnClickListener(new TransferClickListener(this, 1));
        ((TextView)view.findViewById(R.id.nomor_validation)).setVisibility(View.GONE);
        TextView phoneInput = (TextInputEditText)view.findViewById(R.id.nomor_penerima);
        phoneInput.setTypeface(AppConfigKt.loadTypeface(this.requireContext()));

        // Show the account balance, 0 if it is missing
        TextView balanceView = (TextView)view.findViewById(R.id.saldo);
        String saldo = account.getBalance();
        // Long.parseLong needs plain digits and throws NumberFormatException otherwise. For
        // example, "150000" is formatted from 150000.
        balanceView.setText(AppUtils.formatRupiah(Long.valueOf(saldo != null ? Long.parseLong(saldo) : 0L), true));
        this.balanceText = balanceView;

        // Hide loading shimmer
        ((ShimmerFrameLayout)view.findViewById(R.id.loading)).setVisibility(View.GONE);

        ((MaterialButton)view.findViewById(R.id.submit_transfer)).setOnClickListener(new MultiActionClickListener(view, this, phoneInput, 4));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Both arguments are read, but their values are not kept.
            arguments.getString("param1");
            arguments.getString("param2");
        }

        TransferConfirmSheet client = new TransferConfirmSheet(this.requireContext());
        this.confirmSheet = client;
        // The confirm listener is built with this fragment and mode 1. The sheet must exist before
        // onViewCreated wires the buttons.
        this.confirmSheet.confirmListener = new app.transfer.TransferConfirmListener(this, 1);
        this.loader = new SimpleSheet(this.requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_transfer_sesama, container, false);
    }

    public TransferSesamaFragment() {
        // Builds a TransferViewModel lazy with factory and extras producers. The returned Lazy is
        // not stored.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class), new ViewModelFactoryLambda(29, this), new ViewModelExtrasProvider(this, 1), new ViewModelFactoryLambda(0, this));
    }

    // Animates the shown balance down by the transferred amount
    public static final void animateBalance(TransferSesamaFragment fragment, TransferBankRequest request) {
        TextView balanceView = fragment.balanceText;
        CharSequence text;
        String balanceString;
        // Falls back to "0" when there is no balance view or no text.
        if (balanceView == null || (text = balanceView.getText()) == null || (balanceString = text.toString()) == null) {
            balanceString = "0";
        }

        // The displayed text is turned back into digits with normalizeRupiah before parsing. The
        // amount goes through the same steps.
        long currentBalance = Long.parseLong(AppUtils.normalizeRupiah(balanceString));
        long newBalance = currentBalance - Long.parseLong(AppUtils.normalizeRupiah(request.amount));

        // For example, a shown balance of 500000 and an amount of 150000 animate from 500000 to
        // 350000. Each long is narrowed to int for ofInt, which keeps only its low 32 bits.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{(int)currentBalance, (int)newBalance});
        // The listener receives each animated value together with the fragment.
        animator.addUpdateListener(new AnimationUpdateListener(2, fragment));
        animator.setDuration(2500L);
        animator.start();
    }
}
