package app.bluetooth.print

import android.bluetooth.BluetoothDevice

/**
 * The owner of a PrinterDialog, told when the printer is connected and ready for writing.
 */
interface PrintDialogListener {
    /**
     * Called on the main thread, after the progress dialog is dismissed.
     */
    fun onDeviceConnected(device: BluetoothDevice)
}
