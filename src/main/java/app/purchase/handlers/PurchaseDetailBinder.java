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
import app.ui.helper.AppConfigKt;
import com.bumptech.glide.request.RequestOptions;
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
 * Fills the purchase detail view from a loaded transaction. Mode 0 expects DataPrabayar and keys
 * on "SUCCESS"; any other mode expects DataPascabayar and keys on "PAID". A null argument leaves
 * the view untouched.
 */
public final class PurchaseDetailBinder extends Lambda implements Function1 {
    public final int mode;
    public final View view;
    public final DetailPurchaseFragment fragment;

    public PurchaseDetailBinder(View view, DetailPurchaseFragment fragment, int i) {
        super(1);
        this.mode = i;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            View view;
            int drawable;
            switch (this.mode) {
                case 0:
                    DataPrabayar data = (DataPrabayar) obj;
                    if (data != null) {
                        View view2 = this.view;
                        // Seven fixed rows in display order; the row labels are shown as they
                        // stand.
                        Detail[] detailArr = new Detail[7];
                        detailArr[0] = new Detail("ID Transaksi", "#" + data.getId(), false, true);
                        detailArr[1] = new Detail("Tanggal", data.getCreated_at(), false, true);
                        detailArr[2] = new Detail("Produk", data.getProduct_name(), false, true);
                        detailArr[3] = new Detail("No. Pengisian", data.getDestination().toString(), false, true);
                        detailArr[4] = new Detail("Harga Modal", data.getPrice().toString(), false, true);
                        detailArr[5] = new Detail("Cashback", data.getCashback().toString(), false, true);
                        detailArr[6] = new Detail("Serial Number", data.getSerial_number(), false, true);
                        DetailRowAdapter clusterInfoAdapter = new DetailRowAdapter(CollectionsKt.arrayListOf(detailArr));
                        // Only a successful transaction gets the share button and, when the print
                        // addon is on, the print button; a failed one hides the toolbar action,
                        // and other statuses leave it as laid out.
                        if (Intrinsics.areEqual(data.getStatus(), "SUCCESS")) {
                            CpToolbar toolbar = (CpToolbar) view2.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                ImageButton toolbarMore = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                                if (toolbarMore != null) {
                                    toolbarMore.setImageResource(R.drawable.ic_baseline_share_24);
                                    toolbarMore.setOnClickListener(new PrabayarActionListener(data, this.fragment));
                                }
                            }
                            Application application = this.fragment.appConfig;
                            if (application == null) {
                                // Reading appConfig before the fragment sets it fails here rather
                                // than falling through to a null pointer.
                                Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                                throw null;
                            } else if (application.getDataAddon().getMIX_ADDON_PRINT()) {
                                ((MaterialButton) view2.findViewById(R.id.btn_print)).setVisibility(0);
                                ((MaterialButton) view2.findViewById(R.id.btn_print)).setOnClickListener(new PrabayarActionListener(this.fragment, data));
                            }
                        } else if (Intrinsics.areEqual(data.getStatus(), "FAILED")) {
                            CpToolbar toolbar = (CpToolbar) view2.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                ImageButton toolbarMore2 = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                                if (toolbarMore2 != null) {
                                    toolbarMore2.setVisibility(8);
                                }
                            }
                        }
                        RequestOptions accountConfig = AppConfigKt.requestOptions;
                        JSONObject statusToJson = AppUtils.statusToJson(data.getStatus());
                        ImageView imageView = (ImageView) view2.findViewById(R.id.img_status);
                        if (imageView != null) {
                            if (Intrinsics.areEqual(data.getStatus(), "SUCCESS")) {
                                drawable = R.drawable.ic_res_check;
                            } else {
                                // PENDING, INQUIRY and HOLDON count as waiting; any unlisted
                                // status, including null, shows the error icon.
                                drawable = (Intrinsics.areEqual(data.getStatus(), "PENDING") || Intrinsics.areEqual(data.getStatus(), "INQUIRY") || Intrinsics.areEqual(data.getStatus(), "HOLDON")) ? R.drawable.ic_res_waiting : R.drawable.ic_res_error;
                            }
                            imageView.setImageResource(drawable);
                        }
                        TextView textView = (TextView) view2.findViewById(R.id.txv_status);
                        if (textView != null) {
                            // The label comes from the status mapping; a missing "status" key
                            // raises JSONException, rethrown unchecked below.
                            textView.setText(statusToJson.getString("status"));
                        }
                        RecyclerView recyclerView = (RecyclerView) view2.findViewById(R.id.rv_detail);
                        if (recyclerView != null) {
                            recyclerView.setAdapter(clusterInfoAdapter);
                        }
                        TextView textView2 = (TextView) view2.findViewById(R.id.pesan_label);
                        if (textView2 != null) {
                            textView2.setText("Pesan");
                        }
                        TextView textView3 = (TextView) view2.findViewById(R.id.pesan);
                        if (textView3 != null) {
                            textView3.setText(data.getMessage());
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    DataPascabayar data2 = (DataPascabayar) obj;
                    if (data2 != null) {
                        View view3 = this.view;
                        Detail[] detailArr2 = new Detail[7];
                        detailArr2[0] = new Detail("ID Transaksi", "#" + data2.getId(), false, true);
                        detailArr2[1] = new Detail("Tanggal", data2.getCreated_at(), false, true);
                        detailArr2[2] = new Detail("Produk", data2.getProduct_name(), false, true);
                        detailArr2[3] = new Detail("No. Pengisian", data2.getNo_pelanggan().toString(), false, true);
                        // The prepaid "Harga Modal" row shows the price, while this one shows the
                        // bill amount.
                        detailArr2[4] = new Detail("Harga Modal", String.valueOf(data2.getBill_tagihan()), false, true);
                        detailArr2[5] = new Detail("Cashback", String.valueOf(data2.getCashback()), false, true);
                        detailArr2[6] = new Detail("Serial Number", data2.getSerial_number(), false, true);
                        DetailRowAdapter clusterInfoAdapter2 = new DetailRowAdapter(CollectionsKt.arrayListOf(detailArr2));
                        RequestOptions accountConfig2 = AppConfigKt.requestOptions;
                        // Postpaid statuses go through the legacy mapping, unlike prepaid ones.
                        JSONObject legacyStatusToJson = AppUtils.legacyStatusToJson(data2.getStatus());
                        if (Intrinsics.areEqual(data2.getStatus(), "PAID")) {
                            CpToolbar toolbar = (CpToolbar) view3.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                ImageButton toolbarMore3 = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                                if (toolbarMore3 != null) {
                                    toolbarMore3.setImageResource(R.drawable.ic_baseline_share_24);
                                    toolbarMore3.setOnClickListener(new PascabayarActionListener(data2, this.fragment));
                                }
                            }
                            Application application2 = this.fragment.appConfig;
                            if (application2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                                throw null;
                            } else if (application2.getDataAddon().getMIX_ADDON_PRINT()) {
                                ((MaterialButton) view3.findViewById(R.id.btn_print)).setVisibility(0);
                                ((MaterialButton) view3.findViewById(R.id.btn_print)).setOnClickListener(new PascabayarActionListener(this.fragment, data2));
                            }
                        } else if (Intrinsics.areEqual(data2.getStatus(), "FAILED")) {
                            CpToolbar toolbar = (CpToolbar) view3.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                ImageButton toolbarMore4 = (ImageButton) toolbar.findViewById(R.id.toolbarMore);
                                if (toolbarMore4 != null) {
                                    toolbarMore4.setVisibility(8);
                                }
                            }
                        }
                        ImageView imageView2 = (ImageView) view3.findViewById(R.id.img_status);
                        if (imageView2 != null) {
                            if (Intrinsics.areEqual(data2.getStatus(), "PAID")) {
                                view = view3;
                                drawable = R.drawable.ic_res_check;
                            } else {
                                // Postpaid uses "INQ" where prepaid uses "INQUIRY"; the two lists
                                // are not interchangeable.
                                if (Intrinsics.areEqual(data2.getStatus(), "PENDING") || Intrinsics.areEqual(data2.getStatus(), "INQ") || Intrinsics.areEqual(data2.getStatus(), "HOLDON")) {
                                    view = view3;
                                    drawable = R.drawable.ic_res_waiting;
                                } else {
                                    view = view3;
                                    drawable = R.drawable.ic_res_error;
                                }
                            }
                            imageView2.setImageResource(drawable);
                        } else {
                            view = view3;
                        }
                        TextView textView4 = (TextView) view.findViewById(R.id.txv_status);
                        if (textView4 != null) {
                            textView4.setText(legacyStatusToJson.getString("status"));
                        }
                        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.rv_detail);
                        if (recyclerView2 != null) {
                            recyclerView2.setAdapter(clusterInfoAdapter2);
                        }
                        TextView textView5 = (TextView) view.findViewById(R.id.pesan_label);
                        if (textView5 != null) {
                            textView5.setText("Pesan");
                        }
                        TextView textView6 = (TextView) view.findViewById(R.id.pesan);
                        if (textView6 != null) {
                            textView6.setText(data2.getMessage());
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original checked exception reaches the caller with
        // no wrapping.
        throw (T) thrown;
    }
}
