/*
 * Sends the PIN-confirmed bank transfer, running BankTransferWithPinCoroutine on the IO dispatcher
 * with a freshly fetched authorization token and the prepared request. A true status shows the
 * server message as a success on the loader. Anything else shows a failure message there, taken
 * from the body or, for non-2xx replies, from errorBody. Exceptions dismiss the loader and go to
 * the account view model's error dialog.
 */
package app.transfer

import android.util.Log
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import com.google.gson.Gson
import util.DialogHelper
import retrofit2.Response

class TransferBankSubmitJob(
    private val fragment: TransferBankFragment,
    private val request: TransferBankRequest
) {
    suspend fun run() {
        try {
            val token = fragment.accountViewModel.authorization()
            val response = withContext(Dispatchers.IO) {
                BankTransferWithPinCoroutine(fragment, token, request, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val body = response.body()
            val json = body as? JsonObject

            if (json?.get("status")?.getAsBoolean() == true) {
                val message = (body as? JsonObject)?.get("message")?.getAsString().orEmpty()
                // On success the loader is handed to showResponse rather than dismissed, and a
                // null loader means nothing is shown.
                fragment.loader?.let {
                    BaseSheetFragment.showResponse(it, "Berhasil", message, "success")
                }
            } else {
                val message = json?.get("message")?.getAsString() ?: ""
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
            // Only this exception path dismisses the loader directly.
            Log.e("message", err.message ?: "Error")
            fragment.loader?.dismiss()
            fragment.accountViewModel.setJsonLiveData(DialogHelper.errorToJson(err))
        }
    }
}
