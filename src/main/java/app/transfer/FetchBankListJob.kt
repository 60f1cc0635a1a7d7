package app.transfer

import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ResponseTransferBank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import com.google.gson.JsonNull
import com.google.gson.Gson
import util.DialogHelper
import retrofit2.Response

class FetchBankListJob(
    private val viewModel: TransferViewModel,
    private val account: AccountViewModel
) {
    /**
     * pageLoading is raised before the request and cleared on both the success and failure paths, so
     * it acts as a busy marker for this call.
     */
    suspend fun run() {
        try {
            viewModel.pageLoading.setValue(true)
            val token = account.authorization()
            val response = withContext(Dispatchers.IO) { BankHistoryPageCoroutine(account, token, viewModel, null).invokeSuspend(Unit) as Response<JsonObject> }
            val body = response.body()
            // A body counts as successful when status is true, or when status is absent or false
            // but data is itself an object.
            val success = ((body as? JsonObject)?.get("status")?.getAsBoolean() == true) ||
                (body is JsonObject && (body.get("data") is JsonObject))
            if (success) {
                val json = Gson().fromJson(body?.toString(), ResponseTransferBank::class.java)
                // Banks are appended, not replaced, so repeated calls accumulate pages in the view
                // model.
                json.data?.let { payload ->
                    viewModel.appendBanks(payload.data)
                }
                val dataElement = (body as? JsonObject)?.get("data")
                val nextUrl = dataElement?.getAsJsonObject()?.get("next_page_url")
                // A JSON null next_page_url comes back as JsonNull rather than Kotlin null, so
                // both must be excluded before flagging another page.
                if (nextUrl != null && nextUrl !is JsonNull) {
                    viewModel.hasMorePages.setValue(true)
                }
            }
            viewModel.pageLoading.setValue(false)
        }catch (e: Exception){
            // Cleared here too so the flag never stays raised after an exception.
            viewModel.pageLoading.setValue(false)
            account.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
