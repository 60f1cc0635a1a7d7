/*
 * One function object that binds data into a transfer screen's views, with mode choosing which
 * data. Mode 0 puts an error JSON's title and message into two text views, and mode 1 writes a
 * phone number into the destination field. Any other value fills the transfer detail screen from a
 * TransferSesamaDetail: it sets the status icon, text and toolbar menu button, then builds eight
 * label/value rows for a DetailRowAdapter. Every case returns Unit, and any throwable, including
 * the checked JSONException from getString, is rethrown unchanged.
 */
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

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import util.AppUtils;
import kotlin.collections.CollectionsKt;

public final class TransferDetailBinder extends Lambda implements Function1 {
    /**
     * Fixed at construction; 0 and 1 select the error and number cases, and every other value
     * selects the detail case, which casts the argument to TransferSesamaDetail.
     */
    public final int mode;
    public final View view;

    public TransferDetailBinder(View view, int mode) {
        super(1);
        this.mode = mode;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0: {
                    // A null object clears both texts; a missing "title" or "message" key makes
                    // getString throw JSONException, and if only "message" is missing the title
                    // has already been set.
                    JSONObject error = (JSONObject) obj;
                    ((TextView) this.view.findViewById(R.id.titleError)).setText(error != null ? error.getString("title") : null);
                    ((TextView) this.view.findViewById(R.id.messageError)).setText(error != null ? error.getString("message") : null);
                    return Unit.INSTANCE;
                }
                case 1: {
                    String number = (String) obj;
                    TextView destinationView = (TextInputEditText) this.view.findViewById(R.id.destination_number);
                    // findViewById gives null when the field is absent, so the number is written
                    // only when it exists.
                    if (destinationView != null) {
                        destinationView.setText(number);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    String customerName = null;
                    TransferSesamaDetail transferSesamaDetail = (TransferSesamaDetail) obj;
                    if (transferSesamaDetail != null) {
                        ((MaterialButton) this.view.findViewById(R.id.btn_print)).setVisibility(View.GONE);
                        ImageButton moreButton;
                        CpToolbar cpToolbar = (CpToolbar) this.view.findViewById(R.id.toolbar);
                        if (cpToolbar != null && (moreButton = (ImageButton) cpToolbar.findViewById(R.id.toolbarMore)) != null) {
                            // The menu button is hidden first and shown again only for PENDING,
                            // INQUIRY or HOLDON, so a detail bound after a pending one does not
                            // keep it visible.
                            moreButton.setVisibility(View.GONE);
                            if (Intrinsics.areEqual(transferSesamaDetail.getStatus(), "PENDING") || Intrinsics.areEqual(transferSesamaDetail.getStatus(), "INQUIRY") || Intrinsics.areEqual(transferSesamaDetail.getStatus(), "HOLDON")) {
                                moreButton.setVisibility(View.VISIBLE);
                            }
                        }
                        ImageView statusIcon = (ImageView) this.view.findViewById(R.id.img_status);
                        if (statusIcon != null) {
                            // Only the exact string "Berhasil" gives ic_res_check, and the three
                            // pending statuses give ic_res_waiting. Anything else, null included,
                            // gives ic_res_error; for example, "SUCCESS" ends on the error icon.
                            statusIcon.setImageResource(Intrinsics.areEqual(transferSesamaDetail.getStatus(), "Berhasil") ? R.drawable.ic_res_check : (Intrinsics.areEqual(transferSesamaDetail.getStatus(), "PENDING") || Intrinsics.areEqual(transferSesamaDetail.getStatus(), "INQUIRY") || Intrinsics.areEqual(transferSesamaDetail.getStatus(), "HOLDON")) ? R.drawable.ic_res_waiting : R.drawable.ic_res_error);
                        }
                        TextView statusText = (TextView) this.view.findViewById(R.id.txv_status);
                        if (statusText != null) {
                            statusText.setText(transferSesamaDetail.getStatus());
                        }
                        Detail[] rows = new Detail[8];
                        // stringPlus prefixes "#", so id 1234 shows as "#1234" and a null id as
                        // "#null".
                        rows[0] = new Detail("ID Transaksi", Intrinsics.stringPlus("#", transferSesamaDetail.getId_transaction()), false, true);
                        rows[1] = new Detail("Waktu", transferSesamaDetail.getTime(), false, true);
                        rows[2] = new Detail("Metode Trasfer", String.valueOf(transferSesamaDetail.getTransfer_method()), false, true);
                        TransferSesamaMember recipient = transferSesamaDetail.getTo_customer();
                        // String.valueOf turns a missing recipient or phone into the text "null",
                        // and the customer name row below does the same.
                        rows[3] = new Detail("No. Tujuan", String.valueOf(recipient != null ? recipient.getPhone() : null), false, true);
                        TransferSesamaMember namedRecipient = transferSesamaDetail.getTo_customer();
                        if (namedRecipient != null) {
                            customerName = namedRecipient.getName();
                        }
                        rows[4] = new Detail("Nama Pengguna", String.valueOf(customerName), false, true);
                        String nominal = transferSesamaDetail.getNominal();
                        // The nominal arrives as a string and is parsed with Long.parseLong:
                        // "15000" becomes 15000 and null gives 0, while a non-numeric or decimal
                        // string throws NumberFormatException.
                        rows[5] = new Detail("Nominal Transfer", AppUtils.formatRupiah(nominal != null ? Long.parseLong(nominal) : 0L, true), false, true);
                        Number fee = transferSesamaDetail.getFee();
                        // longValue drops any fraction, so a fee of 2500.75 is formatted as 2500;
                        // null gives 0.
                        rows[6] = new Detail("Biaya Admin", AppUtils.formatRupiah(fee != null ? fee.longValue() : 0L, true), false, true);
                        Number total = transferSesamaDetail.getTotal();
                        // Only the total row passes true as its third argument, unlike the other seven
                        // rows.
                        rows[7] = new Detail("Total Bayar", AppUtils.formatRupiah(total != null ? total.longValue() : 0L, true), true, true);
                        ArrayList list = CollectionsKt.arrayListOf(rows);
                        DetailRowAdapter detailRowAdapter = new DetailRowAdapter(list);
                        RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.rv_detail);
                        if (recyclerView != null) {
                            // The adapter is attached only when rv_detail exists; the rows are
                            // built either way.
                            recyclerView.setAdapter(detailRowAdapter);
                        }
                        TextView messageLabel = (TextView) this.view.findViewById(R.id.pesan_label);
                        if (messageLabel != null) {
                            // The message label and the message view are both hidden for every
                            // non-null detail, each only if found.
                            messageLabel.setVisibility(View.GONE);
                        }
                        TextView messageView = (TextView) this.view.findViewById(R.id.pesan);
                        if (messageView != null) {
                            messageView.setVisibility(View.GONE);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw statement is never reached; it only lets
            // the method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it neither checks nor wraps, and the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
