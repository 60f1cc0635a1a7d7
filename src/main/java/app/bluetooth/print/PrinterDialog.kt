/*
 * Bottom sheet that lists nearby Bluetooth devices, runs discovery and connects to a chosen or
 * remembered printer. It shares its state with three PrintReceiver instances: the discovery
 * receiver fills devices and deviceAdapter, the bond receiver reads selectedDevice and dialogRef,
 * and the state receiver, registered in init, dismisses the sheet when the adapter turns off.
 * loadLastPrinter either connects to the address saved in preferences or starts discovery, then
 * shows the sheet. dismiss cancels any running discovery before posting a delayed task.
 */
package app.bluetooth.print

import app.home.adapter.SectionAdapter
import android.Manifest
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.lanmerio.sp21259.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.app.ActivityCompat
import app.sheet.PurchaseButtonClickListener
import tasks.DismissRunnable
import java.util.UUID

class PrinterDialog(
    context: Context,
    val listener: PrintDialogListener,
) : BottomSheetDialog(context), PrinterListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    var socket: BluetoothSocket? = null
    var pairedDevice: BluetoothDevice? = null
    var selectedDevice: BluetoothDevice? = null
    var progressDialog: ProgressDialog? = null
    var connecting: Boolean = false
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Cleared here and filled by the discovery receiver, and the same instance is handed to
     * deviceAdapter on every refresh.
     */
    val devices: MutableList<Device> = arrayListOf()
    val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
    val handler: Handler = Handler(Looper.getMainLooper(), PrintHandlerCallback(context))
    /**
     * The number picks the receiver's branch: 1 watches adapter state, 0 watches bonding, and any
     * other value, here 2, handles discovery.
     */
    val stateReceiver = PrintReceiver(this, 1)
    val discoveryReceiver = PrintReceiver(this, 2)
    val bondReceiver = PrintReceiver(this, 0)
    var deviceAdapter: SectionAdapter? = null
    var dialogRef: PrinterDialogRef? = null
    var bluetoothAdapter: BluetoothAdapter? = null


    init {
        setContentView(id.lanmerio.sp21259.R.layout.cp_sheet_printer_dialog_helpers)
        val nameLabel = this.findViewById<TextView>(R.id.txvPrintName)!!
        val bondLabel = this.findViewById<TextView>(R.id.txvPrintBound)!!
        this.findViewById<ConstraintLayout>(R.id.lvPrintEmpty)!!.visibility = View.GONE
        this.findViewById<ConstraintLayout>(R.id.lvLastPrint)!!.setOnClickListener(
            PurchaseButtonClickListener(
                this,
                context,
                nameLabel,
                bondLabel,
                2
            )
        )
        try {
            // This runs before deviceAdapter is created, so at this point it only clears the list.
            refreshDeviceList()
            deviceAdapter = SectionAdapter(this)
            this.findViewById<RecyclerView>(R.id.avaliable_devices)!!.adapter = deviceAdapter
            dialogRef = PrinterDialogRef(this)
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            bluetoothAdapter = bluetoothManager.adapter
            // Registered for the dialog's lifetime so that switching Bluetooth off closes the
            // sheet.
            context.registerReceiver(stateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        } catch (e: Exception) {
            // Any failure while wiring the list or Bluetooth closes the sheet right away.
            this.dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // From Android 12, cancelling discovery needs BLUETOOTH_SCAN; without it the method
        // returns after the sheet closes, skipping both the cancel and the delayed task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }

        if (bluetoothAdapter != null && bluetoothAdapter!!.isDiscovering && bluetoothAdapter != null) {
            bluetoothAdapter?.cancelDiscovery()
        }

        // DismissRunnable(7, this) runs on the main thread one second after the sheet closes.
        Handler(Looper.getMainLooper()).postDelayed(
            DismissRunnable(7, this),
            1000
        )
    }

    /**
     * Clears the shared list and pushes it to deviceAdapter, and only the clear happens while the
     * adapter does not exist. Errors are logged, not thrown.
     */
    fun refreshDeviceList() {
        val deviceList = devices
        try {
            deviceList.clear()
            deviceAdapter?.apply {
                (observer as AsyncListDiffer<Any>).submitList(deviceList as List<Any>)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Log.e("PrintDialog", e.message!!)
        }
    }

    fun connectSelected() {
        // The call returns at once, and connectDevice is run on the IO dispatcher.
        scope.launch {
            withContext(Dispatchers.IO) {
                connectDevice(this@PrinterDialog)
            }
        }
    }

    /**
     * Each missing location permission is requested with code 200 and the method returns, so
     * discovery starts only on a later call once both are granted; with no owner activity nothing
     * is requested.
     */
    fun startDiscovery() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            ownerActivity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    200
                )
            }
            return
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            ownerActivity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    200
                )
            }
            return
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED)
        }
        // The receiver is registered before the BLUETOOTH_SCAN check, so on Android 12 and later
        // without that permission it listens but no scan starts.
        context.registerReceiver(discoveryReceiver, filter)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        val adapter = bluetoothAdapter
        // A running scan is cancelled first so a fresh one begins, and its
        // ACTION_DISCOVERY_STARTED clears the list.
        if (adapter != null && adapter.isDiscovering) {
            adapter.cancelDiscovery()
        }
        adapter?.startDiscovery()
    }

    /**
     * Connects to the last used printer if its address is stored, otherwise starts discovery
     */
    fun loadLastPrinter() {
        refreshDeviceList()
        this.findViewById<TextView>(R.id.txvLastPrint)!!.visibility = View.GONE
        this.findViewById<ConstraintLayout>(R.id.lvLastPrint)!!.visibility = View.GONE
        val prefs = context.getSharedPreferences("print", Context.MODE_PRIVATE)
        val address = prefs.getString("printAddress", null)
        // With printAddress saved, that device becomes selectedDevice and a connect starts; with
        // no saved value or no adapter, discovery starts instead.
        if (bluetoothAdapter != null && address != null) {
            selectedDevice = bluetoothAdapter?.getRemoteDevice(address)
            connecting = false
            connectSelected()
        } else {
            startDiscovery()
        }
        // The sheet is shown in both cases while the connect or scan runs in the background.
        show()
    }
}
