package app.sheet

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.DetailRowAdapter
import app.transfer.TransferBankRequest
import app.transfer.TransferConfirmListener
import app.ui.BaseSheetFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.model.Detail

/**
 * The transfer confirmation sheet: the rows to confirm, the PIN field when the account uses one,
 * and the send button, which hands the transfer to confirmListener.
 */
class TransferConfirmSheet(context: Context) : BaseSheetFragment(context) {
    @JvmField
    var confirmListener: TransferConfirmListener? = null

    /** code is the destination (account number or phone), price the amount as typed. */
    fun setData(detail: ArrayList<Detail>, code: String, name: String, price: String, pinVisibility: Int) {
        // Each call replaces the content view, so the listeners set by an earlier call go away
        // with the old views.
        dialog.setContentView(R.layout.df_sheet_transfer_sesama_confirm)
        dialog.findViewById<TextView>(R.id.responseTitle)?.text = "Konfirmasi"
        dialog.findViewById<RecyclerView>(R.id.rv_detail)?.adapter = DetailRowAdapter(detail)
        dialog.findViewById<View>(R.id.password_label)?.visibility = View.GONE
        dialog.findViewById<View>(R.id.pin_label)?.visibility = pinVisibility
        dialog.findViewById<MaterialButton>(R.id.negative_button)?.setOnClickListener { dismiss() }
        dialog.findViewById<MaterialButton>(R.id.positive_button)?.setOnClickListener {
            // A missing PIN field gives an empty PIN rather than null.
            val pin = dialog.findViewById<TextInputEditText>(R.id.pin)?.text?.toString() ?: ""
            // The sheet closes before the listener runs; with no listener set, the tap only closes
            // the sheet.
            dismiss()
            confirmListener?.submitTransfer(TransferBankRequest(code, price, pin))
        }
    }

    companion object {
        @JvmStatic
        fun setTransferData(sheet: TransferConfirmSheet, detail: ArrayList<Detail>, phone: String, name: String, nominal: String) {
            sheet.setData(detail, phone, name, nominal, View.VISIBLE)
        }
    }
}
