/*
 * Loads one page of the downline list into DownlineViewModel: it raises downlineLoading, runs
 * DownlineCountFetchJob on the IO dispatcher with the session's authorization, parses the body's
 * "data" object as ListDownline, passes its items to appendDownline and sets downlineHasMore when
 * a next page is named. downlineLoading is lowered on every path, and any exception becomes JSON
 * through DialogHelper.errorToJson and goes to session.setJsonLiveData.
 */
package app.downline.ui

import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ListDownline
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import util.DialogHelper
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

internal class DownlineListFetch(private val viewModel: DownlineViewModel, private val session: AccountViewModel) {

    suspend operator fun invoke() {
        try {
            viewModel.downlineLoading.value = true
            val authToken = session.authorization()
            val result = withContext(Dispatchers.IO){  DownlineCountFetchJob(session, authToken, viewModel, null).invokeSuspend(Unit) as Response<JsonObject>}
            // A page is read when the status flag is set or a data object came back
            val isSuccess = result.body()?.get("status")?.getAsBoolean() == true || result.body()?.get("data") is JsonObject
            if (isSuccess) {
                val dataJson: JsonElement? = result.body()?.get("data")
                val dataResult = Gson().fromJson(dataJson.toString(), ListDownline::class.java)


                viewModel.appendDownline(dataResult.data)

                val nextUrl: JsonElement? = result.body()?.get("data")?.getAsJsonObject()?.get("next_page_url")
                // A missing key and a JSON null both leave downlineHasMore as it was; only a real
                // next_page_url sets it to true.
                if (nextUrl != null && nextUrl !is JsonNull) {
                    viewModel.downlineHasMore.setValue(true)
                }
            }
            viewModel.downlineLoading.value = false
        } catch (e: Exception) {
            viewModel.downlineLoading.value = false
            session.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
