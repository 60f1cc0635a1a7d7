package app.bluetooth.print

import android.bluetooth.BluetoothDevice

/**
 * A Bluetooth device found while scanning, as the printer list shows it.
 */
data class Device(
    val device: BluetoothDevice?,
    val name: String?,
    val address: String?
)
