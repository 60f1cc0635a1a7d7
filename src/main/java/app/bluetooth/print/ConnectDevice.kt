package app.bluetooth.print

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Connects the sheet's selected printer over the serial port profile; runs on the IO thread. A
 * printer not paired yet is paired first, and the bond receiver connects again once it is. On
 * success the printer is kept as the last printer and the sheet's owner is told; on failure the
 * user is told why.
 */
suspend fun connectDevice(dialog: PrinterDialog) {
    val device = dialog.selectedDevice ?: return
    // A tap while connecting is ignored.
    if (dialog.connecting) return
    if (device.bondState != BluetoothDevice.BOND_BONDED) {
        // Pairing is asynchronous, so this returns without connecting. The bond receiver calls
        // back once the bond changes, and a receiver is registered on each such tap.
        dialog.context.registerReceiver(dialog.bondReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        device.createBond()
        return
    }
    dialog.connecting = true
    try {
        // Discovery slows a Bluetooth connection, so it is stopped first.
        dialog.bluetoothAdapter?.cancelDiscovery()
        // A socket to another printer is closed and dropped, so it cannot be reused below.
        if (dialog.pairedDevice != device) {
            dialog.socket?.close()
            dialog.socket = null
        }
        // Reuses a still-connected socket to the same printer. Otherwise connect() blocks, which
        // is why this runs on the IO thread.
        val socket = dialog.socket?.takeIf { it.isConnected }
            ?: device.createRfcommSocketToServiceRecord(dialog.sppUuid).also { it.connect() }
        dialog.socket = socket
        dialog.pairedDevice = device
        dialog.context.getSharedPreferences("print", Context.MODE_PRIVATE).edit()
            .putString("printAddress", device.address).apply()
        // The toast names the printer, or its address when it has no name.
        dialog.handler.obtainMessage(PrintHandlerCallback.CONNECTED, device.name ?: device.address).sendToTarget()
        withContext(Dispatchers.Main) {
            dialog.progressDialog?.dismiss()
            dialog.listener.onDeviceConnected(device)
        }
    } catch (e: IOException) {
        // Only IOException is caught. Other exceptions propagate, but finally still clears
        // connecting, so the user can tap again.
        dialog.socket = null
        dialog.handler.obtainMessage(PrintHandlerCallback.FAILED, e.message).sendToTarget()
        withContext(Dispatchers.Main) {
            dialog.progressDialog?.dismiss()
        }
    } finally {
        dialog.connecting = false
    }
}
