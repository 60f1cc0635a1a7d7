/*
 * Click listener tied to one DetailPurchaseFragment and one DataPascabayar transaction, where the
 * constructor used fixes the mode. The (data, fragment) constructor gives mode 0, which shares a
 * plain-text summary of the transaction through the system chooser. The (fragment, data)
 * constructor gives mode 1, which opens PrinterActivity without animation and passes the account
 * JSON, access token, type "pascabayar" and transaction id as extras.
 */
package app.purchase.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import kotlin.text.StringsKt;

import java.util.List;

public final class PascabayarActionListener implements View.OnClickListener {
    public final int mode;
    public final DetailPurchaseFragment fragment;
    public final DataPascabayar pascabayar;

    /**
     * Only the argument order tells the two constructors apart, so swapping the arguments changes
     * the action that a click performs.
     */
    public PascabayarActionListener(DataPascabayar data, DetailPurchaseFragment fragment) {
        this.mode = 0;
        this.pascabayar = data;
        this.fragment = fragment;
    }

    public PascabayarActionListener(DetailPurchaseFragment fragment, DataPascabayar data) {
        this.mode = 1;
        this.fragment = fragment;
        this.pascabayar = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.pascabayar, "$transaksi");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                String[] separators = {"."};
                // Only the part of no_pelanggan before the first dot is shown. For example
                // "12345.6" gives "12345", and a value with no dot is used whole.
                List parts = StringsKt.split(this.pascabayar.getNo_pelanggan(), separators, false, 0);
                String productName = this.pascabayar.getProduct_name();
                String updatedAt = this.pascabayar.getUpdated_at();
                // The message joins product name, that number, serial number and updated_at in a
                // fixed order. A null field shows as the text null through string concatenation.
                String message = "Pembelian " + productName + " ke " + ((String) parts.get(0)) + " telah berhasil dengan SN : " + this.pascabayar.getSerial_number() + " pada " + updatedAt;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", message);
                // createChooser wraps the send intent so that the system chooser appears, titled
                // with the given text, even when only one app can receive it.
                this.fragment.startActivity(Intent.createChooser(intent, "Bagikan Transaksi"));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.pascabayar, "$transaksi");
                Bundle bundle = new Bundle();
                bundle.putString("userInfoString", this.fragment.getAccountViewModel().accountJson);
                bundle.putString("token", this.fragment.getAccountViewModel().accessToken);
                bundle.putString("type", "pascabayar");
                // getId() must be non-null because toString() is called on it. The id travels as a
                // string, and the type value "pascabayar" is what sets these extras apart from the
                // prabayar listener's.
                bundle.putString("id", this.pascabayar.getId().toString());
                Intent intent = new Intent(this.fragment.getContext(), PrinterActivity.class);
                // The print screen opens without a transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtras(bundle);
                // The context is read again here, and the print screen starts only when it is
                // non-null; otherwise the click ends with no effect.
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
