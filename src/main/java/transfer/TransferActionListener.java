/*
 * Handles clicks on the transfer detail screen in one of two modes, fixed by which constructor
 * ran. Mode 0 builds a summary message from the detail and offers it through the system share
 * chooser. Mode 1 packs the signed-in account, its token and the transfer id into a bundle and
 * starts the printer activity. Both modes read the same fragment and detail fields.
 */
package transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;

import util.AppUtils;

/**
 * The transfer detail's actions, chosen by the constructor's argument order: detail first shares a
 * text summary, fragment first opens the printer screen for the transfer.
 */
public final class TransferActionListener implements View.OnClickListener {
    public final int mode;
    public final TransferDetailFragment fragment;
    public final TransferBankDetail detail;

    public TransferActionListener(TransferBankDetail detail, TransferDetailFragment fragment) {
        this.mode = 0;
        this.detail = detail;
        this.fragment = fragment;
    }

    public TransferActionListener(TransferDetailFragment fragment, TransferBankDetail detail) {
        this.mode = 1;
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // A null nominal formats as zero; a non-numeric nominal makes parseLong throw
                // NumberFormatException.
                String nominal = this.detail.getNominal();
                // For example, a nominal of "50000" is parsed to 50000L and passed to formatRupiah
                // with true before the created-at text is appended.
                String message = "Transfer " + this.detail.getProduct_name() + " ke " + this.detail.getNo_rekening() + " a.n. "
                        + this.detail.getNama_rekening() + " sebesar "
                        + AppUtils.formatRupiah(nominal != null ? Long.parseLong(nominal) : 0L, true)
                        + " telah berhasil pada " + this.detail.getCreated_at();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", message);
                // The chooser makes the user pick the target app on every share instead of using a
                // default app.
                this.fragment.startActivity(Intent.createChooser(intent, "Bagikan Transaksi"));
                return;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putString("userInfoString", this.fragment.getAccountViewModel().accountJson);
                bundle.putString("token", this.fragment.getAccountViewModel().accessToken);
                bundle.putString("type", "sendmoney");
                // The id travels as a string, so a numeric id of 42 is sent as "42".
                bundle.putString("id", String.valueOf(this.detail.getId()));
                Intent intent = new Intent(this.fragment.getContext(), PrinterActivity.class);
                // The print screen opens without a transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtras(bundle);
                Context context = this.fragment.getContext();
                // A fragment that is detached from its host has no context; in that case the tap
                // does nothing.
                if (context != null) {
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
