/*
 * Click listener tied to one DetailPurchaseFragment and one DataPrabayar transaction, with the
 * mode set by which constructor was called. Mode 0 comes from the (data, fragment) order and sends
 * a text summary of the transaction to the system share chooser. Mode 1 comes from the (fragment,
 * data) order and starts PrinterActivity without animation. It passes the account JSON, access
 * token, type "prabayar" and the transaction id in a Bundle.
 */
package app.purchase.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import kotlin.text.StringsKt;

import java.util.List;

public final class PrabayarActionListener implements View.OnClickListener {
    public final int mode;
    public final DetailPurchaseFragment fragment;
    public final DataPrabayar prabayar;

    /**
     * The argument order alone separates this share constructor from the print one below, so
     * swapping the arguments swaps the click's action.
     */
    public PrabayarActionListener(DataPrabayar data, DetailPurchaseFragment fragment) {
        this.mode = 0;
        this.prabayar = data;
        this.fragment = fragment;
    }

    public PrabayarActionListener(DetailPurchaseFragment fragment, DataPrabayar data) {
        this.mode = 1;
        this.fragment = fragment;
        this.prabayar = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.prabayar, "$transaksi");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                String[] separators = {"."};
                // Only the destination text before the first dot is used. For example "0812.1"
                // gives "0812", and a destination with no dot is kept whole.
                List parts = StringsKt.split(this.prabayar.getDestination(), separators, false, 0);
                String productName = this.prabayar.getProduct_name();
                String updatedAt = this.prabayar.getUpdated_at();
                // The fields are joined in a fixed order: product name, destination part, serial
                // number, then updated_at. Any null field prints as null.
                String message = "Pembelian " + productName + " ke " + ((String) parts.get(0)) + " telah berhasil dengan SN : " + this.prabayar.getSerial_number() + " pada " + updatedAt;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", message);
                // Wrapped in the system's chooser rather than direct, so a chooser
                // always appears even with one share target.
                this.fragment.startActivity(Intent.createChooser(intent, "Bagikan Transaksi"));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.prabayar, "$transaksi");
                Bundle bundle = new Bundle();
                bundle.putString("userInfoString", this.fragment.getAccountViewModel().accountJson);
                bundle.putString("token", this.fragment.getAccountViewModel().accessToken);
                bundle.putString("type", "prabayar");
                // getId() must be non-null since toString() is called on it. The type value
                // "prabayar" marks these extras apart from the Pascabayar listener's.
                bundle.putString("id", this.prabayar.getId().toString());
                Intent intent = new Intent(this.fragment.getContext(), PrinterActivity.class);
                // The print screen opens without a transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtras(bundle);
                // The context is fetched again, and the print screen opens only when it is
                // non-null; otherwise the click does nothing.
                Context context = this.fragment.getContext();
                if (context != null) {
                    context.startActivity(intent);
                    return;
                }
                return;
            }
        }
    }
}
