/*
 * Fills the purchase detail screen from one transaction: mode 0 takes a DataPrabayar, any other
 * mode a DataPascabayar, and a null transaction leaves the view untouched. Each branch builds
 * seven label/value rows into a DetailRowAdapter for R.id.rv_detail. It then sets the toolbar's
 * more button and the print button according to status, followed by the status icon, the status
 * text from an AppUtils JSON lookup, and the message field. Share and print clicks go to
 * PrabayarActionListener or PascabayarActionListener, where constructor order picks share or
 * print. A JSONException from the status lookup is rethrown unchecked.
 */
package app.purchase.handlers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import app.home.adapter.DetailRowAdapter;

import kotlin.Unit;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Kotlin's Lambda with arity 1, so an instance can be passed wherever a one-argument
 * Kotlin function is expected.
 */
public final class PurchaseDetailBinder extends Lambda implements Function1 {
    public final int mode;
    public final View view;
    public final DetailPurchaseFragment fragment;

    /**
     * view is the root searched by every findViewById below. fragment supplies appConfig and is
     * handed on to the click listeners.
     */
    public PurchaseDetailBinder(View view, DetailPurchaseFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The try covers both branches only so that the JSONException from reading the status text
        // can be rethrown.
        try {
            View view;
            int icon;
            switch (this.mode) {
                case 0:
                    // The cast runs before the null check, so an object of the wrong type fails
                    // here, while null skips straight to returning Unit.
                    DataPrabayar prabayar = (DataPrabayar) obj;
                    if (prabayar != null) {
                        View prabayarView = this.view;
                        // Row order is fixed: id, created date, product, destination, price,
                        // cashback, serial number. Every row gets the same two flags.
                        Detail[] prabayarRows = new Detail[7];
                        // Example: an id of 42 is shown as "#42".
                        prabayarRows[0] = new Detail("ID Transaksi", "#" + prabayar.getId(), false, true);
                        prabayarRows[1] = new Detail("Tanggal", prabayar.getCreated_at(), false, true);
                        prabayarRows[2] = new Detail("Produk", prabayar.getProduct_name(), false, true);
                        // toString() is called on destination, price and cashback, so these must
                        // be non-null. Created date, product name and serial number are passed as
                        // they are.
                        prabayarRows[3] = new Detail("No. Pengisian", prabayar.getDestination().toString(), false, true);
                        prabayarRows[4] = new Detail("Harga Modal", prabayar.getPrice().toString(), false, true);
                        prabayarRows[5] = new Detail("Cashback", prabayar.getCashback().toString(), false, true);
                        prabayarRows[6] = new Detail("Serial Number", prabayar.getSerial_number(), false, true);
                        DetailRowAdapter prabayarAdapter = new DetailRowAdapter(CollectionsKt.arrayListOf(prabayarRows));
                        // Only SUCCESS turns the more button into a share action and may show
                        // print, and FAILED hides the more button. Any other status leaves both as
                        // the layout set them.
                        if (Intrinsics.areEqual(prabayar.getStatus(), "SUCCESS")) {
                            CpToolbar toolbar = (CpToolbar) prabayarView.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                ImageButton moreButton = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                                if (moreButton != null) {
                                    moreButton.setImageResource(R.drawable.ic_baseline_share_24);
                                    // The (data, fragment) order builds a share listener; the
                                    // print button uses the (fragment, data) order.
                                    moreButton.setOnClickListener(new PrabayarActionListener(prabayar, this.fragment));
                                }
                            }
                            Application appConfig = this.fragment.appConfig;
                            // appConfig must be set before this runs. If it is null, this throws
                            // an UninitializedPropertyAccessException naming appInfo, and the
                            // catch below does not handle it.
                            if (appConfig == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                                throw null;
                            } else if (appConfig.getDataAddon().getMIX_ADDON_PRINT()) {
                                ((MaterialButton) prabayarView.findViewById(R.id.btn_print)).setVisibility(View.VISIBLE);
                                ((MaterialButton) prabayarView.findViewById(R.id.btn_print)).setOnClickListener(new PrabayarActionListener(this.fragment, prabayar));
                            }
                        } else if (Intrinsics.areEqual(prabayar.getStatus(), "FAILED")) {
                            CpToolbar toolbar = (CpToolbar) prabayarView.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                ImageButton moreButton = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                                if (moreButton != null) {
                                    moreButton.setVisibility(View.GONE);
                                }
                            }
                        }

                        // statusToJson maps the raw status to a JSON object whose status field is
                        // shown below. The Pascabayar branch uses legacyStatusToJson instead.
                        JSONObject prabayarStatus = AppUtils.statusToJson(prabayar.getStatus());
                        ImageView prabayarIcon = (ImageView) prabayarView.findViewById(R.id.img_status);
                        if (prabayarIcon != null) {
                            if (Intrinsics.areEqual(prabayar.getStatus(), "SUCCESS")) {
                                icon = R.drawable.ic_res_check;
                            } else {
                                // Example: PENDING, INQUIRY or HOLDON give the waiting icon, and
                                // any other value that is not SUCCESS, including FAILED or null,
                                // gives the error icon.
                                icon = (Intrinsics.areEqual(prabayar.getStatus(), "PENDING") || Intrinsics.areEqual(prabayar.getStatus(), "INQUIRY") || Intrinsics.areEqual(prabayar.getStatus(), "HOLDON")) ? R.drawable.ic_res_waiting : R.drawable.ic_res_error;
                            }
                            prabayarIcon.setImageResource(icon);
                        }
                        TextView prabayarStatusText = (TextView) prabayarView.findViewById(R.id.txv_status);
                        if (prabayarStatusText != null) {
                            // getString throws JSONException when the mapped object has no status
                            // key, and the catch at the end rethrows it.
                            prabayarStatusText.setText(prabayarStatus.getString("status"));
                        }
                        RecyclerView prabayarList = (RecyclerView) prabayarView.findViewById(R.id.rv_detail);
                        if (prabayarList != null) {
                            prabayarList.setAdapter(prabayarAdapter);
                        }
                        TextView prabayarMessageLabel = (TextView) prabayarView.findViewById(R.id.pesan_label);
                        if (prabayarMessageLabel != null) {
                            // The label text is set in code on every call, whatever the status.
                            prabayarMessageLabel.setText("Pesan");
                        }
                        TextView prabayarMessage = (TextView) prabayarView.findViewById(R.id.pesan);
                        if (prabayarMessage != null) {
                            prabayarMessage.setText(prabayar.getMessage());
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    // As in mode 0, the cast comes first and a null transaction falls through to
                    // returning Unit.
                    DataPascabayar pascabayar = (DataPascabayar) obj;
                    if (pascabayar != null) {
                        View pascabayarView = this.view;
                        Detail[] pascabayarRows = new Detail[7];
                        pascabayarRows[0] = new Detail("ID Transaksi", "#" + pascabayar.getId(), false, true);
                        pascabayarRows[1] = new Detail("Tanggal", pascabayar.getCreated_at(), false, true);
                        pascabayarRows[2] = new Detail("Produk", pascabayar.getProduct_name(), false, true);
                        pascabayarRows[3] = new Detail("No. Pengisian", pascabayar.getNo_pelanggan().toString(), false, true);
                        // Here the Harga Modal row shows bill_tagihan, and both it and cashback
                        // are formatted with String.valueOf rather than toString().
                        pascabayarRows[4] = new Detail("Harga Modal", String.valueOf(pascabayar.getBill_tagihan()), false, true);
                        pascabayarRows[5] = new Detail("Cashback", String.valueOf(pascabayar.getCashback()), false, true);
                        pascabayarRows[6] = new Detail("Serial Number", pascabayar.getSerial_number(), false, true);
                        DetailRowAdapter pascabayarAdapter = new DetailRowAdapter(CollectionsKt.arrayListOf(pascabayarRows));

                        // Here success is PAID rather than SUCCESS, and the status is mapped with
                        // legacyStatusToJson before the toolbar work, unlike the prabayar branch.
                        JSONObject pascabayarStatus = AppUtils.legacyStatusToJson(pascabayar.getStatus());
                        if (Intrinsics.areEqual(pascabayar.getStatus(), "PAID")) {
                            CpToolbar toolbar = (CpToolbar) pascabayarView.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                ImageButton moreButton = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                                if (moreButton != null) {
                                    moreButton.setImageResource(R.drawable.ic_baseline_share_24);
                                    // Share listener again, by the (data, fragment) argument
                                    // order.
                                    moreButton.setOnClickListener(new PascabayarActionListener(pascabayar, this.fragment));
                                }
                            }
                            Application appConfig = this.fragment.appConfig;
                            if (appConfig == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                                throw null;
                            } else if (appConfig.getDataAddon().getMIX_ADDON_PRINT()) {
                                ((MaterialButton) pascabayarView.findViewById(R.id.btn_print)).setVisibility(View.VISIBLE);
                                ((MaterialButton) pascabayarView.findViewById(R.id.btn_print)).setOnClickListener(new PascabayarActionListener(this.fragment, pascabayar));
                            }
                        } else if (Intrinsics.areEqual(pascabayar.getStatus(), "FAILED")) {
                            CpToolbar toolbar = (CpToolbar) pascabayarView.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                ImageButton moreButton = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                                if (moreButton != null) {
                                    moreButton.setVisibility(View.GONE);
                                }
                            }
                        }
                        ImageView pascabayarIcon = (ImageView) pascabayarView.findViewById(R.id.img_status);
                        if (pascabayarIcon != null) {
                            if (Intrinsics.areEqual(pascabayar.getStatus(), "PAID")) {
                                view = pascabayarView;
                                icon = R.drawable.ic_res_check;
                            } else {
                                // INQ counts as waiting here, where the prabayar branch checks
                                // INQUIRY. Any value that is not PAID and not one of these three
                                // shows the error icon.
                                if (Intrinsics.areEqual(pascabayar.getStatus(), "PENDING") || Intrinsics.areEqual(pascabayar.getStatus(), "INQ") || Intrinsics.areEqual(pascabayar.getStatus(), "HOLDON")) {
                                    view = pascabayarView;
                                    icon = R.drawable.ic_res_waiting;
                                } else {
                                    view = pascabayarView;
                                    icon = R.drawable.ic_res_error;
                                }
                            }
                            pascabayarIcon.setImageResource(icon);
                        } else {
                            view = pascabayarView;
                        }
                        // view is set to pascabayarView on every path above, so these lookups
                        // search the same root as the icon lookup.
                        TextView pascabayarStatusText = (TextView) view.findViewById(R.id.txv_status);
                        if (pascabayarStatusText != null) {
                            pascabayarStatusText.setText(pascabayarStatus.getString("status"));
                        }
                        RecyclerView pascabayarList = (RecyclerView) view.findViewById(R.id.rv_detail);
                        if (pascabayarList != null) {
                            pascabayarList.setAdapter(pascabayarAdapter);
                        }
                        TextView pascabayarMessageLabel = (TextView) view.findViewById(R.id.pesan_label);
                        if (pascabayarMessageLabel != null) {
                            pascabayarMessageLabel.setText("Pesan");
                        }
                        TextView pascabayarMessage = (TextView) view.findViewById(R.id.pesan);
                        if (pascabayarMessage != null) {
                            pascabayarMessage.setText(pascabayar.getMessage());
                        }
                    }
                    // Unit is returned whether or not the transaction was null.
                    return Unit.INSTANCE;
            }
        } catch (JSONException e) {
            // rethrow's generic signature lets the checked JSONException leave invoke, which
            // cannot declare it. The throw keyword only satisfies the compiler, since rethrow
            // never returns.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception object is
        // thrown with its own type and stack trace.
        throw (T) thrown;
    }
}
