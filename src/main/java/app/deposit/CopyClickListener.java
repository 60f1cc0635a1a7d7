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

    public CopyClickListener(ResponseFactoryDeposit responseFactoryDeposit, ClipboardManager clipboardManager, DepositDetailFragment depositDetailFragment, int action) {
        this.action = action;
        this.deposit = responseFactoryDeposit;
        this.clipboard = clipboardManager;
        this.fragment = depositDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fields are copied to locals so both branches check the same non-null values before use.
        int action = this.action;
        Fragment hostFragment = this.fragment;
        ClipboardManager clipboardManager = this.clipboard;
        ResponseFactoryDeposit responseFactoryDeposit = this.deposit;
        // Only action 0 copies the payment number; every other value, including 1, copies the
        // transfer amount.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(responseFactoryDeposit, "$newDeposit");
                Intrinsics.checkNotNullParameter(clipboardManager, "$clipboard");
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // A null payment number is passed to the clipboard as is; no fallback text is
                // supplied here.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", responseFactoryDeposit.getDeposit().getPayment_number()));
                Toast.makeText(hostFragment.requireContext(), "Nomor akun berhasil disalin", 0).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(responseFactoryDeposit, "$newDeposit");
                Intrinsics.checkNotNullParameter(clipboardManager, "$clipboard");
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // String.valueOf turns a null nominal into the text "null" rather than failing.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", String.valueOf(responseFactoryDeposit.getDeposit().getNominal_transfer())));
                Toast.makeText(hostFragment.requireContext(), "Nominal bayar berhasil disalin", 0).show();
                return;
        }
    }
}
