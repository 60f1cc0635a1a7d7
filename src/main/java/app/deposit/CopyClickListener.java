/*
 * Click handler for the two copy buttons on the deposit detail screen. It holds the deposit
 * response, the clipboard and the fragment. On click it puts one value from the deposit on the
 * clipboard and shows a short toast in the fragment's context. DepositDetailUpdater creates one
 * instance with action 0 and one with action 1.
 */
package app.deposit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import id.lanmerio.whitelabel.model.ResponseFactoryDeposit;
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment;

import kotlin.jvm.internal.Intrinsics;

// Action 0 copies the payment number, any other action copies the transfer amount.
public final class CopyClickListener implements View.OnClickListener {
    public final ResponseFactoryDeposit deposit;
    public final ClipboardManager clipboard;
    public final DepositDetailFragment fragment;
    public final int action;

    public CopyClickListener(ResponseFactoryDeposit response, ClipboardManager clipboard, DepositDetailFragment fragment, int action) {
        this.action = action;
        this.deposit = response;
        this.clipboard = clipboard;
        this.fragment = fragment;
    }

    /**
     * Each click reads from the response this listener was built with, so it keeps copying that
     * response's values until the listener is replaced.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Fragment host = this.fragment;
        ClipboardManager clipboard = this.clipboard;
        ResponseFactoryDeposit response = this.deposit;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(response, "$newDeposit");
                Intrinsics.checkNotNullParameter(clipboard, "$clipboard");
                // These checks throw if any captured reference is null, before the clipboard is
                // touched.
                Intrinsics.checkNotNullParameter(host, "this$0");
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", response.getDeposit().getPayment_number()));
                // requireContext throws if the fragment is no longer attached when the button is
                // clicked.
                Toast.makeText(host.requireContext(), "Nomor akun berhasil disalin", Toast.LENGTH_SHORT).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(response, "$newDeposit");
                Intrinsics.checkNotNullParameter(clipboard, "$clipboard");
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Copies the number's plain string form, not the rupiah-formatted text shown on
                // screen.
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", String.valueOf(response.getDeposit().getNominal_transfer())));
                Toast.makeText(host.requireContext(), "Nominal bayar berhasil disalin", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
