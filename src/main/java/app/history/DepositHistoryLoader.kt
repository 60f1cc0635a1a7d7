/*
 * Loads one page of deposit history into the HistoryViewModel. load raises depositLoading, points
 * the shared purchase base URL at the session's API URL, and runs ProductFetchCoroutine on the IO
 * dispatcher. It then parses the JSON body into ResponseHistoryDeposit and passes the inner list
 * to setDepositList. depositHasMore is only ever set to true here, when the response names a next
 * page, and is never reset in this method.
 */
package app.history

import app.main.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import http.RequestSettings
import id.lanmerio.whitelabel.modelnetwork.ResponseHistoryDeposit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

class DepositHistoryLoader(
    private val historyViewModel: HistoryViewModel,
    private val session: AccountViewModel,
) {

    suspend fun load() {
        try {
            historyViewModel.depositLoading.value = true

            val authorization = session.authorization()
            // The deposit request reads the base URL from the shared static, so it is set here.
            RequestSettings.purchaseBaseUrl = session.apiUrl
            val historyResult = withContext(Dispatchers.IO) {
                ProductFetchCoroutine(authorization, historyViewModel, null).invokeSuspend(Unit) as Response<JsonObject>
            }

            val responseBody = historyResult.body()
            // The body is parsed when status is true or, failing that, when data is a JSON object,
            // so a body like {"status": false, "data": {...}} still fills the list.
            if (responseBody != null &&
                (responseBody.get("status")?.asBoolean == true || responseBody.get("data") is JsonObject)
            ) {
                val historyResponse =
                    Gson().fromJson(
                        responseBody.toString(),
                        ResponseHistoryDeposit::class.java,
                    )
                historyViewModel.setDepositList(historyResponse.data.data)
                // Another page exists while next_page_url is present and not null
                if (responseBody["data"]?.asJsonObject?.let { it["next_page_url"] } != null &&
                    responseBody["data"]?.asJsonObject?.let { it["next_page_url"] } !is JsonNull
                ) {
                    historyViewModel.depositHasMore.value = true
                }
            }

            historyViewModel.depositLoading.value = false
        } catch (exception: Exception) {
            // The flag is lowered in the catch as well, so depositLoading does not stay true after
            // a failed request.
            historyViewModel.depositLoading.value = false
            session.setJsonLiveData(DialogHelper.errorToJson(exception))
        }
    }
}
