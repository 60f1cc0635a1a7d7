package app.task;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.home.adapter.DetailRowAdapter;

import kotlin.Unit;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaDetail;
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaMember;

import java.util.ArrayList;

import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import util.AppUtils;

import app.ui.helper.AppConfigKt;
import kotlin.collections.CollectionsKt;

/**
 * Binds one of three payload kinds to the view, chosen by mode: 0 is an error JSON object, 1 is a
 * destination number, anything else is a transfer detail.
 */
public final class TransferDetailBinder extends Lambda implements Function1 {
    public final int mode;
    public final View view;

    public TransferDetailBinder(View view, int i) {
        super(1);
        this.mode = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0: {
                    JSONObject jSONObject = (JSONObject) obj;
                    ((TextView) this.view.findViewById(R.id.titleError)).setText(jSONObject != null ? jSONObject.getString("title") : null);
                    ((TextView) this.view.findViewById(R.id.messageError)).setText(jSONObject != null ? jSONObject.getString("message") : null);
                    return Unit.INSTANCE;
                }
                case 1: {
                    String number = (String) obj;
                    // A null check is needed because the field may be absent from this layout.
                    TextView destinationView = (TextInputEditText) this.view.findViewById(R.id.destination_number);
                    if (destinationView != null) {
                        destinationView.setText(number);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    String customerName = null;
                    TransferSesamaDetail transferSesamaDetail = (TransferSesamaDetail) obj;
                    // A null detail leaves the view unchanged.
                    if (transferSesamaDetail != null) {
                        ((MaterialButton) this.view.findViewById(R.id.btn_print)).setVisibility(8);
                        ImageButton imageButton;
                        CpToolbar cpToolbar = (CpToolbar) this.view.findViewById(R.id.toolbar);
                        // The more button starts hidden and is shown again only for the waiting
                        // statuses PENDING, INQUIRY and HOLDON.
                        if (cpToolbar != null && (imageButton = (ImageButton) cpToolbar.findViewById(R.id.toolbarMore)) != null) {
                            imageButton.setVisibility(8);
                            if (Intrinsics.areEqual(transferSesamaDetail.getStatus(), "PENDING") || Intrinsics.areEqual(transferSesamaDetail.getStatus(), "INQUIRY") || Intrinsics.areEqual(transferSesamaDetail.getStatus(), "HOLDON")) {
                                imageButton.setVisibility(0);
                            }
                        }
                        ImageView imageView = (ImageView) this.view.findViewById(R.id.img_status);
                        if (imageView != null) {
                            // "Berhasil" gets the check icon, the three waiting statuses the
                            // waiting icon, and every other status, including null, the error
                            // icon.
                            imageView.setImageResource(Intrinsics.areEqual(transferSesamaDetail.getStatus(), "Berhasil") ? R.drawable.ic_res_check : (Intrinsics.areEqual(transferSesamaDetail.getStatus(), "PENDING") || Intrinsics.areEqual(transferSesamaDetail.getStatus(), "INQUIRY") || Intrinsics.areEqual(transferSesamaDetail.getStatus(), "HOLDON")) ? R.drawable.ic_res_waiting : R.drawable.ic_res_error);
                        }
                        TextView textView = (TextView) this.view.findViewById(R.id.txv_status);
                        if (textView != null) {
                            textView.setText(transferSesamaDetail.getStatus());
                        }
                        Detail[] detailArr = new Detail[8];
                        detailArr[0] = new Detail("ID Transaksi", Intrinsics.stringPlus("#", transferSesamaDetail.getId_transaction()), false, true);
                        detailArr[1] = new Detail("Waktu", transferSesamaDetail.getTime(), false, true);
                        detailArr[2] = new Detail("Metode Trasfer", String.valueOf(transferSesamaDetail.getTransfer_method()), false, true);
                        TransferSesamaMember to_customer = transferSesamaDetail.getTo_customer();
                        // String.valueOf turns a missing customer into the text "null" instead of
                        // throwing.
                        detailArr[3] = new Detail("No. Tujuan", String.valueOf(to_customer != null ? to_customer.getPhone() : null), false, true);
                        TransferSesamaMember to_customer2 = transferSesamaDetail.getTo_customer();
                        if (to_customer2 != null) {
                            customerName = to_customer2.getName();
                        }
                        detailArr[4] = new Detail("Nama Pengguna", String.valueOf(customerName), false, true);
                        RequestOptions accountConfig = AppConfigKt.requestOptions;
                        String nominal = transferSesamaDetail.getNominal();
                        // Nominal arrives as a string; a non-numeric value makes parseLong throw
                        // NumberFormatException, while a null value shows as 0.
                        detailArr[5] = new Detail("Nominal Transfer", AppUtils.formatRupiah(nominal != null ? Long.parseLong(nominal) : 0L, true), false, true);
                        Number fee = transferSesamaDetail.getFee();
                        detailArr[6] = new Detail("Biaya Admin", AppUtils.formatRupiah(fee != null ? fee.longValue() : 0L, true), false, true);
                        Number total = transferSesamaDetail.getTotal();
                        // Only the total row passes true as its third argument, unlike the other seven
                        // rows.
                        detailArr[7] = new Detail("Total Bayar", AppUtils.formatRupiah(total != null ? total.longValue() : 0L, true), true, true);
                        ArrayList list = CollectionsKt.arrayListOf(detailArr);
                        DetailRowAdapter detailRowAdapter = new DetailRowAdapter(list);
                        RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.rv_detail);
                        if (recyclerView != null) {
                            recyclerView.setAdapter(detailRowAdapter);
                        }
                        TextView textView2 = (TextView) this.view.findViewById(R.id.pesan_label);
                        if (textView2 != null) {
                            textView2.setVisibility(8);
                        }
                        TextView textView3 = (TextView) this.view.findViewById(R.id.pesan);
                        if (textView3 != null) {
                            textView3.setVisibility(8);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every exception is rethrown unchanged, so callers see the original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
