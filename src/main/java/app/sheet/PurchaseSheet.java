/*
 * Bottom sheet for confirming a prepaid purchase or showing read-only detail rows. showPurchase
 * swaps the dialog's layout. An empty number gets an info response layout. Otherwise the purchase
 * form is filled from the product, the account and app settings read as JSON from shared
 * preferences, and its buttons are wired to PurchaseButtonClickListener action 0 and
 * SheetButtonClickListener. Tapping buy reads itemClickListener, so it must be set first.
 */
package app.sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;


import kotlin.jvm.internal.Intrinsics;
import app.home.adapter.DetailRowAdapter;
import app.purchase.handlers.PrabayarItemClickListener;
import app.ui.BaseSheetFragment;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.Product;

import java.util.ArrayList;

import com.google.gson.Gson;

import util.AppUtils;
import kotlin.collections.CollectionsKt;

public final class PurchaseSheet extends BaseSheetFragment {
    /**
     * Must be set before buy is tapped; action 0 throws UninitializedPropertyAccessException when
     * it is null.
     */
    public PrabayarItemClickListener itemClickListener;
    /**
     * Used to look up the product label string for the detail rows.
     */
    public final Context context;

    public PurchaseSheet(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * An empty or null number shows the warning instead of the form; hideLater hides the "Nanti" button.
     */
    public final void showPurchase(Account account, Product product, String number, boolean hideLater) {
        Intrinsics.checkNotNullParameter(product, "product");
        Dialog bottomSheetDialog = this.dialog;
        if (number == null || number.length() == 0) {
            bottomSheetDialog.setContentView(R.layout.df_sheet_response);
            bottomSheetDialog.setCancelable(true);
            MaterialButton closeButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.btnConfirm);
            ImageView statusView = (ImageView) bottomSheetDialog.findViewById(R.id.status);
            TextView titleView = (TextView) bottomSheetDialog.findViewById(R.id.responseTitle);
            TextView messageView = (TextView) bottomSheetDialog.findViewById(R.id.responseMessage);
            if (statusView != null) {
                statusView.setImageResource(R.drawable.ic_res_info);
            }
            if (titleView != null) {
                titleView.setText("Info");
            }
            if (messageView != null) {
                messageView.setText("Nomor pengisian tidak boleh kosong!\nHarap memasukkan dulu Nomor tujuan!");
            }
            if (closeButton != null) {
                closeButton.setText("Tutup");
            }
            if (closeButton != null) {
                // Action 2 closes this warning through the dialog rather than through the
                // fragment.
                closeButton.setOnClickListener(new SheetButtonClickListener(closeButton, this, 2));
                return;
            }
            return;
        }
        bottomSheetDialog.setContentView(R.layout.df_sheet_purchase_prabayar);
        bottomSheetDialog.setCancelable(true);
        // Rows start with the number and product name; the price rows are appended after them.
        ArrayList list = CollectionsKt.arrayListOf(new Detail("No. Pengisian", number, false, true), new Detail(this.context.getString(R.string.product), product.getProduct_name(), false, true));
        // Expects the assets preference to hold Application JSON, because the addon flag read
        // below depends on it.
        String assetsJson = bottomSheetDialog.getContext().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Application application = new Gson().fromJson(assetsJson, Application.class);
        CpInputEditText sellingPriceLabel = (CpInputEditText) bottomSheetDialog.findViewById(R.id.selling_price_label);
        if (sellingPriceLabel != null) {
            // Hidden by default and shown again only for the Premium role when the premium addon
            // is on.
            sellingPriceLabel.setVisibility(View.GONE);
        }
        // With the addon, cost price and cashback rows are added; without it, a single price row.
        if (application.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
            list.add(new Detail("Harga Modal", AppUtils.formatRupiah(product.getPrice(), true), false, true));
            list.add(new Detail("Cashback (Premium)", AppUtils.formatRupiah(product.getCashback(), true), false, true));
            if (Intrinsics.areEqual(account.getRole(), "Premium") && sellingPriceLabel != null) {
                sellingPriceLabel.setVisibility(View.VISIBLE);
            }
        } else {
            list.add(new Detail("Harga", AppUtils.formatRupiah(product.getPrice(), true), false, true));
        }
        // With pin_trx set to DISABLED the PIN field is hidden, and the buy handler then reads an
        // empty PIN.
        if (Intrinsics.areEqual(account.getPin_trx(), "DISABLED")) {
            CpInputEditText pinLabel = (CpInputEditText) bottomSheetDialog.findViewById(R.id.pin_label);
            if (pinLabel != null) {
                pinLabel.setVisibility(View.GONE);
            }
        }
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_detail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailRowAdapter(list));
        }
        TextInputEditText sellingPriceInput = (TextInputEditText) bottomSheetDialog.findViewById(R.id.selling_price);
        if (sellingPriceInput != null) {
            // Prefilled with the product price as a plain number, so the buy handler sends that
            // value unless it is edited.
            sellingPriceInput.setText(String.valueOf(product.getPrice()));
        }
        TextInputEditText pinInput = (TextInputEditText) bottomSheetDialog.findViewById(R.id.pin);
        if (pinInput != null) {
            // Cleared so a PIN typed on an earlier showing does not carry over.
            pinInput.setText("");
        }
        MaterialButton buyButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.positive_button);
        if (buyButton != null) {
            buyButton.setText("Beli");
        }
        if (buyButton != null) {
            buyButton.setOnClickListener(new PurchaseButtonClickListener(buyButton, this, number, product, 0));
        }
        MaterialButton laterButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.negative_button);
        if (laterButton != null) {
            laterButton.setText("Nanti");
        }
        if (laterButton != null) {
            laterButton.setOnClickListener(new SheetButtonClickListener(laterButton, this, 1));
        }
        // When hidden, the later button is still labelled and wired.
        if (!hideLater || laterButton == null) {
            return;
        }
        laterButton.setVisibility(View.GONE);
    }

    /**
     * Replaces the dialog's content with the detail list and one OK button that uses action 0,
     * which closes the sheet through dismiss.
     */
    public final void showDetails(ArrayList details) {
        Dialog bottomSheetDialog = this.dialog;
        bottomSheetDialog.setContentView(R.layout.df_sheet_detail);
        bottomSheetDialog.setCancelable(true);
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_detail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailRowAdapter(details));
        }
        MaterialButton okButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.positive_button);
        if (okButton != null) {
            okButton.setText("Ok, Mengerti");
        }
        if (okButton != null) {
            okButton.setOnClickListener(new SheetButtonClickListener(okButton, this, 0));
        }
    }
}
