/*
 * Shows a receipt preview loaded through PrintViewModel, lets the user edit it only when the
 * account role is "Premium", and sends it to a Bluetooth printer. onCreate reads the account JSON
 * and the token, type and id extras, then asks the view model for data. The dataPrint observer
 * builds the text, and changeUI styles the serial number in it. When the base class reports a
 * connected device, onDeviceConnected splits the current text around the serial number and writes
 * it through printerDialog's socket. isBold is set by the switch and affects both the on-screen
 * styling and the bytes sent for the serial part.
 */
package id.lanmerio.whitelabel.view.print

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.component.CpToolbar
import id.lanmerio.whitelabel.modelnetwork.Account
import bluetooth.BluetoothPrintActivity
import bluetooth.PrintCommandsImpl
import app.bluetooth.print.PrinterDialog
import app.sheet.SimpleSheet
import app.ui.BaseSheetFragment
import app.ui.helper.FontSpan
import app.ui.helper.AppConfigKt.requestOptions
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrinterActivity : BluetoothPrintActivity() {

    var printTextEdited: EditText? = null
    private val viewModel: PrintViewModel by viewModels()
    /**
     * Starts true, so the serial number is styled and sent with the extra 0x10 argument until the
     * switch turns it off.
     */
    private var isBold = true

    private var loader: SimpleSheet? = null
    private val garis = "--------------------------------"

    private var viewModelJob: Job = Job()
    /**
     * Coroutines launched here start on the main thread and are children of viewModelJob. The
     * printer write moves itself to IO.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get User Session
        val accountJson = intent.getStringExtra("userInfoString")
        val userAccount = Gson().fromJson(accountJson, Account::class.java)
        setContentView(R.layout.activity_printer)
        loader = SimpleSheet(this)
        printerDialog = PrinterDialog(this, this)

        val layoutEdited = findViewById<LinearLayout>(R.id.print_layout_edited)!!
        var cardViewBottom: CardView = findViewById<CardView>(R.id.cardViewBottom)!!
        var switch: SwitchCompat = findViewById<SwitchCompat>(R.id.pinSwitch)!!
        var cpToolbar: CpToolbar = findViewById<CpToolbar>(R.id.toolbar)!!
        cpToolbar.setActivity(this)

        cpToolbar.findViewById<ImageButton>(R.id.toolbarMore)!!.setOnClickListener {
            generateImage(layoutEdited)
        }

        // If the view is missing, the field stays null and every later ?. call on it does nothing.
        this.printTextEdited = findViewById<EditText>(R.id.print_text_edited)?.apply {
            requestOptions.run {
                val context = context
                // From API 26 the typeface comes from the resources. Older versions load the
                // bundled roboto_mono font through ResourcesCompat.
                typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.resources.getFont(R.font.roboto_mono)
                } else {
                    ResourcesCompat.getFont(context, R.font.roboto_mono)
                }
            }

            /** check akses edit akun premium */
            isEnabled = userAccount.role == "Premium"
        }

        // OPTIONS BOLD
        switch.setOnCheckedChangeListener { _, isChecked ->
            isBold = isChecked
            changeUI()
        }

        findViewById<LinearLayout>(R.id.boldLayout)!!.setOnClickListener {
            switch.isChecked = !switch.isChecked
        }

        // LOAD DATA
        viewModel.loader.observe(this) { state ->
            if (state.state && loader?.isAdded == false) {
                loader?.showLoading()
                loader?.dialog?.setCancelable(false)
                loader?.show(supportFragmentManager, "sheet_loading")
            } else if (state.message != null) {
                loader?.let {
                    BaseSheetFragment.showResponse(it, "Gagal", state.message, "error")
                }
            } else {
                cardViewBottom.visibility = View.VISIBLE
                loader?.dismiss()
            }
        }

        // The text is laid out as head, separator, body, separator, snLabel, sn, separator,
        // footer, footerResponse. The sn line always ends with a newline.
        viewModel.dataPrint.observe(this) { dataPrint ->
            var printText = ""
            printText += dataPrint.printHead + "\n"
            printText += garis + "\n"
            printText += dataPrint.printBody
            printText += "\n" + garis + "\n"
            printText += dataPrint.snLabel + "\n"
            printText += dataPrint.sn + "\n"
            printText += garis + "\n"
            printText += dataPrint.footer + "\n"
            printText += dataPrint.footerResponse

            printTextEdited?.setText(printText)
            changeUI()

            // Any edit that removes the serial number restores the whole built text, so everything
            // except the serial number can be changed.
            printTextEdited?.doAfterTextChanged {
                if (it == null || !it.contains(dataPrint.sn)) {
                    Toast.makeText(this@PrinterActivity, "Data di reset!. Serial Number tidak boleh di ubah", Toast.LENGTH_LONG).show()
                    printTextEdited?.setText(printText)
                    changeUI()
                }
            }
        }

        findViewById<MaterialButton>(R.id.btnPrint)?.setOnClickListener {
            printBluetooth()
        }

        // PARAM INTENT
        intent.extras?.apply {
            // Each value falls back to an empty string when its key is absent. The request is only
            // made when the intent has extras.
            val token = getString("token", "")
            val type = getString("type", "")
            val id = getString("id", "")

            viewModel.getDataPrint(this@PrinterActivity, token, type, id)
        }
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        // Nothing is printed until the view model has produced data.
        val print = viewModel.dataPrint.value ?: return

        val commands = PrintCommandsImpl().apply {
            justify = byteArrayOf(0x1B, 0x61)
            size = byteArrayOf(0x1D, 0x21)
            bold = byteArrayOf(0x1B, 0x45)
            underline = byteArrayOf(0x1B, 0x2D)
            codePage = byteArrayOf(27, 0x74)
            lineSpacing = byteArrayOf(27, 0x33)
            buffer = ByteArrayOutputStream()
        }

        // PRINTABLE DATA
        var main = ""
        var normal = ""
        var last = ""
        val data = mutableListOf<List<ByteArray>>()

        printTextEdited?.apply {
            val realText = SpannableString(text)

            // The index is taken from the edited text, not the built one, so it follows whatever
            // the user typed around the serial number.
            val startSn = realText.indexOf(print.sn)
            val start = realText.indexOf(print.sn)
            val end = start + print.sn.length

            // The range is inclusive of end, so the character right after the serial number also
            // goes to main. In the built text that character is the newline. Example: "AB1234\nCD"
            // with sn "1234" gives normal "AB", main "1234\n" and last "CD".
            var i = 0
            realText.forEach { c ->
                when (i) {
                    in startSn..end -> main += "$c"
                    else -> {
                        // main is still empty only before the serial range starts. After it, every
                        // remaining character goes to last.
                        if(main==""){
                            normal += "$c"
                        } else {
                            last += "$c"
                        }
                    }
                }
                i++
            }
        }
        // Parts are written in the order they are added: before, serial, after, then trailing
        // newlines.
        data.add(getPrintableByteArray(normal, commands))
        // Only the serial part gets the extra 0x10 argument, and only when bold is on.
        when (isBold){
            true -> data.add(getPrintableByteArray(main,commands, 0x10))
            else -> data.add(getPrintableByteArray(main, commands))
        }
        data.add(getPrintableByteArray(last, commands))
        data.add(getPrintableByteArray("\n\n\n", commands))

        // WRITE TASK
        uiScope.launch {
            // The socket write runs off the main thread. If the socket or dialog is null, the
            // writes and dismiss are skipped without error.
            withContext(Dispatchers.IO) {
                try {
                    // Opens Output Stream
                    val output = printerDialog?.socket?.outputStream

                    // Write Command
                    for (bytes in data) {
                        // Each ByteArray in a part is written to the stream in turn.
                        for (command in bytes) {
                            output?.write(command)
                        }
                    }

                    // Flush Output Stream
                    output?.flush()
                    // Reached only when no write threw. On an exception the message is printed and
                    // the dialog stays open.
                    printerDialog?.dismiss()
                } catch (ex: Exception) {
                    println("${ex.message}")
                }
            }
        }
    }

    fun changeUI(){
        // Does nothing until data has loaded, so the switch has no visible effect before then.
        viewModel.dataPrint.value?.let { dataPrint ->
            when(isBold){
                true -> {
                    // If the serial number is absent, start is -1, setSpan throws, and the
                    // exception is caught, leaving the text unstyled.
                    try {
                        printTextEdited?.apply {
                            val realText = SpannableString(text)
                            val start = realText.indexOf(dataPrint.sn)
                            // The +1 extends the spans over the newline that follows the serial
                            // number in the built text.
                            val end = realText.indexOf(dataPrint.sn) + dataPrint.sn.length + 1

                            realText.setSpan(
                                RelativeSizeSpan(1.1f),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            realText.setSpan(
                                FontSpan(
                                    this@PrinterActivity,
                                    R.font.roboto_medium
                                ),
                                start,
                                end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )

                            // Replacing the text fires the doAfterTextChanged listener, which
                            // passes because the serial number is still present.
                            setText(realText)
                        }
                    } catch (e: Exception){
                        println("${e.message}")
                    }
                }
                else -> {
                    printTextEdited?.apply {
                        // Converting to a plain string drops the spans added while bold was on.
                        setText("${text}")
                    }
                }
            }
        }
    }
}
