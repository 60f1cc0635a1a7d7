/*
 * Loads one page of the sesama transfer list. It raises pageLoading, fetches the page on the IO
 * dispatcher through SesamaHistoryPageCoroutine, appends any parsed items through appendSesama,
 * and sets hasMorePages when the response names a next page. Any exception clears pageLoading and
 * is reported through account.setJsonLiveData.
 */
package app.transfer

import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ResponseTransferSesama
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import com.google.gson.JsonNull
import com.google.gson.Gson
import util.DialogHelper
import retrofit2.Response

class FetchSesamaListJob(
    private val viewModel: TransferViewModel,
    private val account: AccountViewModel
) {
    /**
     * Same flow as the bank list job, but results go through appendSesama.
     */
    suspend fun run() {
        try {
            viewModel.pageLoading.setValue(true)
            val token = account.authorization()
            val response = withContext(Dispatchers.IO) { SesamaHistoryPageCoroutine(account, token, viewModel, null).invokeSuspend(Unit) as Response<JsonObject> }
            val body = response.body()
            // The response counts as successful when status is true, or when data is an object
            // even without a status field; for example {"data":{...}} passes. Any other shape
            // skips parsing and only clears pageLoading.
            val success = ((body as? JsonObject)?.get("status")?.getAsBoolean() == true) ||
                (body is JsonObject && (body.get("data") is JsonObject))
            if (success) {
                val json = Gson().fromJson(body?.toString(), ResponseTransferSesama::class.java)
                json.data?.let { payload ->
                    viewModel.appendSesama(payload.data)
                }
                val dataElement = (body as? JsonObject)?.get("data")
                // getAsJsonObject throws if data is present but not an object, and that exception
                // lands in the catch below.
                val nextUrl = dataElement?.getAsJsonObject()?.get("next_page_url")
                // Only a non-null next_page_url that is not JsonNull marks more pages as loading.
                if (nextUrl != null && nextUrl !is JsonNull) {
                    viewModel.hasMorePages.setValue(true)
                }
            }
            viewModel.pageLoading.setValue(false)
        }catch (e: Exception){
            viewModel.pageLoading.setValue(false)
            account.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
