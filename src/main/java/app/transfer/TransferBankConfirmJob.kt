/*
 * Asks the server to check a bank transfer before it is sent, running BankTransferCoroutine on the
 * IO dispatcher with the amount, account number and authorization. When status is true it
 * dismisses the loader, reads the account number, holder and admin fee from data, and fills and
 * shows the fragment's confirmation sheet unless that sheet is already added. Otherwise it shows a
 * failure message on the loader. Exceptions dismiss the loader and go to the account view model's
 * error dialog.
 */
package app.transfer

import android.util.Log
import android.view.View
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import com.google.gson.Gson
import util.AppUtils
import util.DialogHelper
import retrofit2.Response

class TransferBankConfirmJob(
    private val fragment: TransferBankFragment,
    private val amount: String,
    private val accountNumber: String,
    private val authorization: String
) {
    suspend fun run() {
        try {
            val response = withContext(Dispatchers.IO) {
                BankTransferCoroutine(fragment, authorization, accountNumber, amount, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val body = response.body()
            val json = body as? JsonObject

            if (json?.get("status")?.getAsBoolean() == true) {
                fragment.loader?.dismiss()
                // A missing field gives null here and becomes an empty string through orEmpty, so
                // the sheet still opens with a blank row.
                val noRek = (body as? JsonObject)?.get("data")?.getAsJsonObject()?.get("no_rekening")?.getAsString().orEmpty()
                val holder = (body as? JsonObject)?.get("data")?.getAsJsonObject()?.get("account_holder")?.getAsString().orEmpty()
                val fee = (body as? JsonObject)?.get("data")?.getAsJsonObject()?.get("fee_admin")?.getAsString().orEmpty()
                fragment.confirmSheet?.let { host ->
                    if (!host.isAdded()) {
                        val items = arrayListOf(
                            Detail("No. Rekening", noRek),
                            Detail("Nama", holder),
                            Detail(
                                "Nominal Transfer",
                                AppUtils.formatRupiah(AppUtils.normalizeRupiah(amount).toLong(), true)
                            ),
                            Detail(
                                "Biaya Admin",
                                AppUtils.formatRupiah(AppUtils.normalizeRupiah(fee).toLong(), true)
                            )
                        )
                        // The PIN field is shown unless pin_trx is exactly DISABLED, so any other
                        // value, null included, keeps it visible.
                        val visibility = if (fragment.account.pin_trx != "DISABLED") {
                            View.VISIBLE
                        } else View.GONE
                        // code carries the account number and price the raw amount string, not the
                        // formatted rupiah text used in the detail rows.
                        fragment.confirmSheet?.setData(
                            detail = items,
                            code = accountNumber,
                            name = holder,
                            price = amount,
                            pinVisibility = visibility
                        )
                        fragment.confirmSheet?.show(
                            fragment.requireActivity().supportFragmentManager,
                            "sheet_transfer_confirmation"
                        )
                    }
                }
            } else {
                val message = json?.get("message")?.getAsString() ?: ""
                // A 2xx reply with status false uses the body's own message. A non-2xx reply
                // leaves body null in Retrofit, so the message is read from errorBody parsed as
                // DefaultResponse, falling back to an empty string.
                val displayMessage = if (response.isSuccessful) {
                    message
                } else {
                    Gson().fromJson(
                        response.errorBody()?.string(),
                        DefaultResponse::class.java
                    )?.message ?: ""
                }
                fragment.loader?.let {
                    BaseSheetFragment.showResponse(it, "Gagal", displayMessage, "error")
                }
            }
        } catch (err: Exception) {
            Log.e("message", err.message ?: "Error")
            fragment.loader?.dismiss()
            fragment.accountViewModel.setJsonLiveData(DialogHelper.errorToJson(err))
        }
    }
}
