package app.transfer

import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ResponseTransferSesama
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.DownlineRepository
import t7.*
import t7.FormNull
import t7.JsonParser
import util.DialogHelper
import ra.*

class FetchSesamaListJob(
    private val viewModel: TransferViewModel,
    private val api: AccountViewModel
) {
    /**
     * Same flow as the bank list job, but results go through appending.
     */
    suspend fun run() {
        try {
            viewModel.hasError.setValue(true)
            val token = api.authorization()
            val response = withContext(Dispatchers.IO) { HistoryPageLoadCoroutine(api, token, viewModel, null).invokeSuspend(Unit) as w0_2<r_2> }
            val body = response.body
            // Success means status is true, or data is an object even without a true status.
            val success = ((body as? DownlineRepository)?.get("status")?.asBoolean() == true) ||
                (body is DownlineRepository && (body.get("data") is DownlineRepository))
            if (success) {
                val json = JsonParser().fromJson(ResponseTransferSesama::class.java, body?.toString())
                // Appends, so calling this again adds the next page rather than replacing earlier
                // results.
                json.data?.let { payload ->
                    viewModel.appending(payload.data)
                }
                val dataElement = (body as? DownlineRepository)?.get("data")
                val nextUrl = dataElement?.asObject()?.get("next_page_url")
                // Only a non-null next_page_url that is not FormNull marks more pages as loading.
                if (nextUrl != null && nextUrl !is FormNull) {
                    viewModel.isLoading.setValue(true)
                }
            }
            viewModel.hasError.setValue(false)
        }catch (e: Exception){
            // Reset on failure so the busy marker cannot stick after an exception.
            viewModel.hasError.setValue(false)
            api.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
