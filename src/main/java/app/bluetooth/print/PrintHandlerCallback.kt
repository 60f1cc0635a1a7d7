package app.bluetooth.print

import android.content.Context
import android.os.Handler
import android.os.Message
import android.widget.Toast

/**
 * Tells the user, on the main thread, how connecting to the printer went: what is
 * [CONNECTED] or [FAILED], obj the printer's name or the reason.
 */
class PrintHandlerCallback(private val context: Context) : Handler.Callback {

    companion object {
        const val CONNECTED = 1
        const val FAILED = 2
    }

    /**
     * Returning false for any other code lets the Handler's own handleMessage run.
     */
    override fun handleMessage(msg: Message): Boolean {
        val text = when (msg.what) {
            CONNECTED -> "Terhubung ke ${msg.obj}"
            FAILED -> "Gagal terhubung ke printer: ${msg.obj}"
            else -> return false
        }
        // A short toast on the context given. Messages must carry CONNECTED or FAILED.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        return true
    }
}
