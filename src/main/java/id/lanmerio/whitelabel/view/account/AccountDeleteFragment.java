/*
 * Account-deletion screen: the user enters a reason, presses the delete button and confirms in a
 * dialog whose cancel and confirm buttons are built up front. onCreate creates the loading sheet,
 * onCreateView inflates the layout and gives the toolbar the activity, and onViewCreated builds
 * the dialog and wires the buttons. Both dialog buttons wrap one ActionHandler that holds the
 * reason input. The delete button's listener gets the input and this fragment, whose dialog fields
 * are public.
 */
package id.lanmerio.whitelabel.view.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.history.ViewModelFactoryLambda;

import kotlin.jvm.internal.Intrinsics;

import app.sheet.ConfirmClickListener;
import app.sheet.SimpleSheet;

import app.nav.ActionHandler;

import app.ui.ClickDispatcher;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import app.ui.helper.Defaults;

import account.requests.NavigationViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.jvm.internal.Reflection;

import util.AppUtils;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AccountDeleteFragment extends ViewModelFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onViewCreated and replaced each time the view is recreated; null before the
     * first view exists.
     */
    public AlertDialog deleteDialog;
    /**
     * Created in onCreate, before any view or button exists, so it is ready by the first click.
     */
    public SimpleSheet loadingDialog;

    public AccountDeleteFragment() {
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NavigationViewModel.class), new ViewModelFactoryLambda(3, this), new ViewModelExtrasSupplier(this, 1), new ViewModelFactoryLambda(4, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CpToolbar cpToolbar;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_account_delete, container, false);
        if (root != null && (cpToolbar = (CpToolbar) root.findViewById(R.id.toolbar)) != null) {
            // requireActivity cannot throw here, because onCreateView only runs while the fragment
            // is attached.
            cpToolbar.setFragmentActivity(requireActivity());
        }
        return root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // requireContext is valid in onCreate, which runs after the fragment is attached.
        this.loadingDialog = new SimpleSheet(requireContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        final TextInputEditText reasonInput = (TextInputEditText) view.findViewById(R.id.edittext_input_reason_delete_account);
        MaterialButton deleteButton = (MaterialButton) view.findViewById(R.id.button_delete_account);
        Context context = requireContext();
        // Created once and shared by both dialog buttons, so cancel and confirm work with the same
        // reason input.
        final ActionHandler actionHandler = new ActionHandler(this, 3, reasonInput);
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        // The transparent background lets the custom layout draw its own shape instead of the
        // default dialog surface.
        dialogBuilder.setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent because the dialog supplies its own container when setView is
        // called.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cp_sheet_dialog_delete, (ViewGroup) null);
        if (dialogView != null) {
            TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
            if (titleView != null) {
                titleView.setText("Konfirmasi");
            }
            TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
            if (messageView != null) {
                messageView.setText(AppUtils.toSpanned(Defaults.defaultValue, "Apakah kamu yakin untuk menghapus akun?"));
            }
            MaterialButton cancelButton = (MaterialButton) dialogView.findViewById(R.id.negative_button);
            if (cancelButton != null) {
                cancelButton.setText("Batal");
                cancelButton.setOnClickListener(new ConfirmClickListener(4, actionHandler));
            }
            MaterialButton confirmButton = (MaterialButton) dialogView.findViewById(R.id.positive_button);
            if (confirmButton != null) {
                confirmButton.setText("Hapus");
                confirmButton.setOnClickListener(new ConfirmClickListener(5, actionHandler));
            }
        } else {
            dialogView = null;
        }
        dialogBuilder.setView(dialogView);
        // create builds the dialog without showing it.
        this.deleteDialog = dialogBuilder.create();
        // Wired last, after deleteDialog is assigned, so the field is already set when the first
        // click arrives.
        deleteButton.setOnClickListener(new ClickDispatcher(reasonInput, 10, this));
    }
}
