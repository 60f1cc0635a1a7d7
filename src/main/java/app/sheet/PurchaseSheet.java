package app.sheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;
import app.home.adapter.DetailRowAdapter;
import app.purchase.handlers.PrabayarItemClickListener;
import app.ui.BaseSheetFragment;
import app.ui.helper.AppConfigKt;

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

/**
 * Sheet that shows a prepaid purchase confirmation, a details list, or a warning when the number
 * is empty.
 */
public final class PurchaseSheet extends BaseSheetFragment {
    public static final int defaultState = 0;
    public PrabayarItemClickListener itemClickListener;
    public final Context context;

    public PurchaseSheet(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * An empty or null number shows the warning instead of the form; z hides the "Nanti" button.
     */
    public final void showPurchase(Account account, Product product, String str, boolean z) {
        Intrinsics.checkNotNullParameter(product, "product");
        Dialog bottomSheetDialog = this.dialog;
        if (str == null || str.length() == 0) {
            bottomSheetDialog.setContentView(R.layout.df_sheet_response);
            bottomSheetDialog.setCancelable(true);
            MaterialButton materialButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.btnConfirm);
            ImageView imageView = (ImageView) bottomSheetDialog.findViewById(R.id.status);
            TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.responseTitle);
            TextView textView2 = (TextView) bottomSheetDialog.findViewById(R.id.responseMessage);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_res_info);
            }
            if (textView != null) {
                textView.setText("Info");
            }
            if (textView2 != null) {
                textView2.setText("Nomor pengisian tidak boleh kosong!\nHarap memasukkan dulu Nomor tujuan!");
            }
            if (materialButton != null) {
                materialButton.setText("Tutup");
            }
            if (materialButton != null) {
                materialButton.setOnClickListener(new SheetButtonClickListener(materialButton, this, 2));
                return;
            }
            return;
        }
        bottomSheetDialog.setContentView(R.layout.df_sheet_purchase_prabayar);
        bottomSheetDialog.setCancelable(true);
        ArrayList list = CollectionsKt.arrayListOf(new Detail("No. Pengisian", str, false, true), new Detail(this.context.getString(R.string.product), product.getProduct_name(), false, true));
        // App settings come from stored JSON under "assets"; if that key is missing an empty
        // string is parsed.
        String string = bottomSheetDialog.getContext().getSharedPreferences("application", 0).getString("assets", "");
        Application application = new Gson().fromJson(string, Application.class);
        // The selling price field starts hidden and is shown only below, for Premium accounts with
        // the premium add-on.
        CpInputEditText cpInputEditText = (CpInputEditText) bottomSheetDialog.findViewById(R.id.selling_price_label);
        if (cpInputEditText != null) {
            cpInputEditText.setVisibility(8);
        }
        // With the premium add-on, base price and cashback are listed; otherwise only one price
        // row.
        if (application.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
            RequestOptions accountConfig = AppConfigKt.requestOptions;
            list.add(new Detail("Harga Modal", AppUtils.formatRupiah(product.getPrice(), true), false, true));
            list.add(new Detail("Cashback (Premium)", AppUtils.formatRupiah(product.getCashback(), true), false, true));
            if (Intrinsics.areEqual(account.getRole(), "Premium") && cpInputEditText != null) {
                cpInputEditText.setVisibility(0);
            }
        } else {
            RequestOptions accountConfig2 = AppConfigKt.requestOptions;
            list.add(new Detail("Harga", AppUtils.formatRupiah(product.getPrice(), true), false, true));
        }
        // The PIN field is hidden when the account has transaction PIN set to "DISABLED"; the
        // click handler then sends an empty PIN.
        if (Intrinsics.areEqual(account.getPin_trx(), "DISABLED")) {
            CpInputEditText cpInputEditText2 = (CpInputEditText) bottomSheetDialog.findViewById(R.id.pin_label);
            if (cpInputEditText2 != null) {
                cpInputEditText2.setVisibility(8);
            }
        }
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_detail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailRowAdapter(list));
        }
        TextInputEditText textInputEditText = (TextInputEditText) bottomSheetDialog.findViewById(R.id.selling_price);
        if (textInputEditText != null) {
            // The selling price starts at the product price; the PIN is cleared so an earlier
            // entry is not reused.
            textInputEditText.setText(String.valueOf(product.getPrice()));
        }
        TextInputEditText textInputEditText2 = (TextInputEditText) bottomSheetDialog.findViewById(R.id.pin);
        if (textInputEditText2 != null) {
            textInputEditText2.setText("");
        }
        MaterialButton materialButton2 = (MaterialButton) bottomSheetDialog.findViewById(R.id.positive_button);
        if (materialButton2 != null) {
            materialButton2.setText("Beli");
        }
        if (materialButton2 != null) {
            // Action 0 sends the order with this number and product when tapped.
            materialButton2.setOnClickListener(new PurchaseButtonClickListener(materialButton2, this, str, product, 0));
        }
        MaterialButton materialButton3 = (MaterialButton) bottomSheetDialog.findViewById(R.id.negative_button);
        if (materialButton3 != null) {
            materialButton3.setText("Nanti");
        }
        if (materialButton3 != null) {
            materialButton3.setOnClickListener(new SheetButtonClickListener(materialButton3, this, 1));
        }
        if (!z || materialButton3 == null) {
            return;
        }
        materialButton3.setVisibility(8);
    }

    public final void showDetails(ArrayList arrayList) {
        Dialog bottomSheetDialog = this.dialog;
        bottomSheetDialog.setContentView(R.layout.df_sheet_detail);
        bottomSheetDialog.setCancelable(true);
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_detail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailRowAdapter(arrayList));
        }
        MaterialButton materialButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.positive_button);
        if (materialButton != null) {
            materialButton.setText("Ok, Mengerti");
        }
        if (materialButton != null) {
            materialButton.setOnClickListener(new SheetButtonClickListener(materialButton, this, 0));
        }
    }
}
