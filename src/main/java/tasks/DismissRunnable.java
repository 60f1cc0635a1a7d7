package tasks;

import android.content.BroadcastReceiver;

import app.bluetooth.print.PrinterDialog;

/**
 * Runs a moment after the printer sheet closed: its Bluetooth receivers stop listening.
 * A receiver that was never registered is skipped.
 */
public final class DismissRunnable implements Runnable {
    public final int kind;
    public final PrinterDialog dialog;

    public DismissRunnable(int kind, PrinterDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // All three receivers are tried in turn, so one that fails to unregister does not stop the
        // others.
        BroadcastReceiver[] receivers = {this.dialog.getStateReceiver(), this.dialog.getDiscoveryReceiver(), this.dialog.getBondReceiver()};
        for (BroadcastReceiver receiver : receivers) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered.
                this.dialog.getContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException notRegistered) {
                // Not registered: nothing to stop.
            }
        }
    }
}
