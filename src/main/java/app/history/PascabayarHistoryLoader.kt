/*
 * Loads one page of postpaid history into the HistoryViewModel through PostpaidProductCoroutine,
 * which receives the session and its authorization. load raises pascabayarLoading, runs the
 * request on the IO dispatcher, parses the JSON body into ResponseListHistoryPascabayar and passes
 * the inner list to setPascabayarList. pascabayarHasMore becomes true only when data.next_page_url
 * is present and not JSON null, and it is never reset here. Any exception clears the loading flag
 * and reaches the session as error JSON.
 */
package app.history

import app.main.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ResponseListHistoryPascabayar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

class PascabayarHistoryLoader(
    private val historyViewModel: HistoryViewModel,
    private val session: AccountViewModel,
) {

    suspend fun load() {
        try {
            historyViewModel.pascabayarLoading.value = true

            val authorization = session.authorization()
            val historyResult = withContext(Dispatchers.IO) {
                PostpaidProductCoroutine(session, authorization, historyViewModel, null).invokeSuspend(Unit) as Response<JsonObject>
            }

            val responseBody = historyResult.body()
            // A missing body, or one with neither a true status nor an object-valued data, skips
            // parsing but still drops the loading flag below.
            if (responseBody != null &&
                (responseBody.get("status")?.asBoolean == true || responseBody.get("data") is JsonObject)
            ) {
                val historyResponse =
                    Gson().fromJson(
                        responseBody.toString(),
                        ResponseListHistoryPascabayar::class.java,
                    )
                historyViewModel.setPascabayarList(historyResponse.data.data)
                // Another page exists while next_page_url is present and not null
                if (responseBody["data"]?.asJsonObject?.let { it["next_page_url"] } != null &&
                    responseBody["data"]?.asJsonObject?.let { it["next_page_url"] } !is JsonNull
                ) {
                    historyViewModel.pascabayarHasMore.value = true
                }
            }

            historyViewModel.pascabayarLoading.value = false
        } catch (exception: Exception) {
            historyViewModel.pascabayarLoading.value = false
            session.setJsonLiveData(DialogHelper.errorToJson(exception))
        }
    }
}
