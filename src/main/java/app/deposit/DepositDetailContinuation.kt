/*
 * Loads one deposit by id and type on the IO dispatcher, converts the returned data into a deposit
 * response and sets it on depositDetail. Rejected replies show the server message in the loading
 * sheet. Exceptions close the sheet and report error JSON through the account view model.
 */
package app.deposit

import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
import util.DialogHelper
import retrofit2.Response

internal suspend fun DepositDetailFragment.loadDeposit(id: Number, type: String) {
    
    try {
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) {
            DepositRequestJob(this@loadDeposit, authorization, id, type, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        val body = result.body()
        val status = body?.get("status")
        val data = body?.get("data")
        // A response without a positive status is still accepted when it carries a data object
        if ((body == null || status == null || !status.getAsBoolean()) && (data == null || data is JsonObject == false)) {
            var message = body?.get("message")?.getAsString()?: ""
            // For a non-2xx reply, the message from the error body replaces the body's message.
            if (!result.isSuccessful) {
                val error = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
                message = error?.message?:""
            }
            loadingSheet?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
            return
        }

        loadingSheet?.dismiss()
        // Kotlin's toString on a null data gives "null"; Gson then returns null, so with a true
        // status but no data the !! throws into the catch below.
        val historyDeposit = Gson().fromJson(data.toString(), DataHistoryDeposit::class.java)
        depositViewModel.depositDetail.setValue(DialogHelper.toDepositResponse(historyDeposit!!))
    } catch (e: Exception) {
        loadingSheet?.dismiss()
        val error = DialogHelper.errorToJson(e)
        accountViewModel.setJsonLiveData(error)
    }
}
