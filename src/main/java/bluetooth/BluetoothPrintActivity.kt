package bluetooth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth.print.PrintDialogListener
import app.bluetooth.print.PrinterDialog

/**
 * Base of the screens that print on a Bluetooth ESC/POS printer: the printer dialog finds and
 * connects the printer and then calls onDeviceConnected, where the screen writes its bytes.
 */
abstract class BluetoothPrintActivity : AppCompatActivity(), PrintDialogListener {
    var printerDialog: PrinterDialog? = null

    /**
     * The bytes that print text: left aligned, character size (GS ! value, 0x10 = double height,
     * printed bold), no underline, code page 0 and the default line spacing, then the text.
     */
    fun getPrintableByteArray(text: String, commands: PrintCommandsImpl, size: Int = 0): List<ByteArray> {
        val buffer = commands.buffer
        // The buffer is shared through commands. reset drops the previous call's bytes, and two
        // calls at once would mix their output.
        buffer.reset()
        buffer.write(commands.justify + 0)
        // Only the low 8 bits of size are kept, so 256 becomes 0, while 0x10 stays 16.
        buffer.write(commands.size + size.toByte())
        // Any nonzero size also turns bold on.
        buffer.write(commands.bold + (if (size != 0) 1 else 0).toByte())
        buffer.write(commands.underline + 0)
        buffer.write(commands.codePage + 0)
        buffer.write(commands.lineSpacing + 30)
        // ISO-8859-1 writes one byte per character. A character outside it is written as '?'.
        buffer.write(text.toByteArray(Charsets.ISO_8859_1))
        // toByteArray returns a copy, so a later reset does not change the returned bytes.
        return listOf(buffer.toByteArray())
    }

    /** Opens the printer dialog, which connects the last printer or looks for one. */
    fun printBluetooth() {
        // Without a dialog nothing is shown and nothing prints.
        val dialog = printerDialog ?: return
        dialog.show()
        dialog.loadLastPrinter()
    }

    /** Saves the receipt as drawn on screen into the gallery. */
    fun generateImage(layout: LinearLayout) {
        // createBitmap throws IllegalArgumentException if the layout is not laid out yet and its
        // width or height is 0.
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        @Suppress("DEPRECATION")
        val saved = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "struk_" + System.currentTimeMillis(), null)
        Toast.makeText(this, if (saved != null) "Gambar disimpan" else "Gagal menyimpan gambar", Toast.LENGTH_SHORT).show()
    }
}
