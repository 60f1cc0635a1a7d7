package app.transfer

import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ResponseTransferBank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.DownlineRepository
import t7.*
import t7.FormNull
import t7.JsonParser
import util.DialogHelper
import ra.*

class FetchBankListJob(
    private val viewModel: TransferViewModel,
    private val api: AccountViewModel
) {
    /**
     * hasError is raised before the request and cleared on both the success and failure paths, so
     * it acts as a busy marker for this call.
     */
    suspend fun run() {
        try {
            viewModel.hasError.setValue(true)
            val token = api.authorization()
            val response = withContext(Dispatchers.IO) { HistoryPagePrefetchCoroutine(api, token, viewModel, null).invokeSuspend(Unit) as w0_2<r_2> }
            val body = response.body
            // A body counts as successful when status is true, or when status is absent or false
            // but data is itself an object.
            val success = ((body as? DownlineRepository)?.get("status")?.asBoolean() == true) ||
                (body is DownlineRepository && (body.get("data") is DownlineRepository))
            if (success) {
                val json = JsonParser().fromJson(ResponseTransferBank::class.java, body?.toString())
                // Banks are appended, not replaced, so repeated calls accumulate pages in the view
                // model.
                json.data?.let { payload ->
                    viewModel.appendBanks(payload.data)
                }
                val dataElement = (body as? DownlineRepository)?.get("data")
                val nextUrl = dataElement?.asObject()?.get("next_page_url")
                // A JSON null next_page_url comes back as FormNull rather than Kotlin null, so
                // both must be excluded before flagging another page.
                if (nextUrl != null && nextUrl !is FormNull) {
                    viewModel.isLoading.setValue(true)
                }
            }
            viewModel.hasError.setValue(false)
        }catch (e: Exception){
            // Cleared here too so the flag never stays raised after an exception.
            viewModel.hasError.setValue(false)
            api.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
