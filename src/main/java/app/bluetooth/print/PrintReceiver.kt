/*
 * Receives Bluetooth broadcasts for a PrinterDialog and reacts according to the mode fixed at
 * construction. The dialog creates three instances: one for bond changes, one for the adapter
 * turning off, and one for discovery. The bond instance starts a connection once pairing
 * completes. The state instance closes the dialog. The discovery instance fills the dialog's
 * shared devices list, toggles its empty and scanning layouts, and pushes the list to
 * deviceAdapter.
 */
package app.bluetooth.print

import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import id.lanmerio.sp21259.R

/**
 * Mode 0 watches bond state changes, mode 1 watches the adapter being switched off,
 * any other mode follows device discovery.
 */
class PrintReceiver(
    private val dialog: PrinterDialog,
    private val mode: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                if (intent.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) return

                val prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
                val newState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)

                // Only a finished pairing, bonding then bonded, starts a connect; the receiver
                // unregisters itself first so it acts on at most one completed pairing.
                if (newState == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    context.unregisterReceiver(this)
                    // If no device is selected or dialogRef is not set, the receiver stays
                    // unregistered and nothing else happens.
                    val device = dialog.selectedDevice ?: return
                    val dialogRef = dialog.dialogRef ?: return
                    dialogRef.dialog.progressDialog = ProgressDialog.show(
                        dialogRef.dialog.context,
                        "Connecting...",
                        "${device.name} : ${device.address}",
                        true,
                        false
                    )
                    dialogRef.dialog.connectSelected()
                } else if (newState == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDED) {
                    context.unregisterReceiver(this)
                }
            }

            1 -> {
                if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    // Only STATE_OFF matters; turning on and intermediate states are ignored.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        dialog.dismiss()
                    }
                }
            }

            else -> {
                when (intent?.action) {
                    BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                        // Each new scan starts from an empty list, so devices from an earlier scan
                        // are not kept.
                        dialog.devices.clear()
                        dialog.findViewById<ConstraintLayout>(R.id.lvPrintEmpty)!!.visibility = View.GONE
                        dialog.findViewById<ConstraintLayout>(R.id.printScannLayout)!!.visibility = View.VISIBLE
                    }
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                        dialog.findViewById<ConstraintLayout>(R.id.printScannLayout)!!.visibility = View.GONE
                        // The empty layout appears only when the scan found nothing.
                        if (dialog.devices.isEmpty()) {
                            dialog.findViewById<ConstraintLayout>(R.id.lvPrintEmpty)!!.visibility = View.VISIBLE
                        }
                    }
                    BluetoothDevice.ACTION_FOUND -> {
                        val btDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                        // Any exception while building or adding the device is swallowed, and the
                        // list stays as it was at that point.
                        try {
                            val device = Device(btDevice, btDevice.name, btDevice.address)
                            // Duplicates are detected with Device's equality, so repeated
                            // ACTION_FOUND broadcasts for one device add it once only as far as
                            // that equality matches.
                            if (dialog.devices.contains(device)) return

                            dialog.devices.add(device)
                            // The same list instance is submitted every time, so
                            // notifyDataSetChanged is what redraws the rows.
                            dialog.deviceAdapter?.apply {
                                (observer as AsyncListDiffer<Any>).submitList(dialog.devices as List<Any>)
                                notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            e.fillInStackTrace()
                        }
                    }
                }
            }
        }
    }
}
