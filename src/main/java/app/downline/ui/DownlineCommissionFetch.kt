package app.downline.ui

import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ListDownlineKomisi
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import util.DialogHelper
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

internal class DownlineCommissionFetch(
    private val viewModel: DownlineViewModel,
    private val session: AccountViewModel
) {

    suspend operator fun invoke() {
        try {
            // Marks a load in progress; both the normal and the exception path set it back to
            // false.
            viewModel.komisiLoading.value = true
            val token = session.authorization()
            val result = withContext(Dispatchers.IO) {
                DownlineKomisiFetchJob(session, token, viewModel, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            // A page is read when the status flag is set or a data object came back
            val success = result.body()?.get("status")?.getAsBoolean() == true ||
                    result.body()?.get("data") is JsonObject

            if (success) {
                val dataJson: JsonElement? = result.body()?.get("data")
                val dataResult = Gson().fromJson(dataJson.toString(), ListDownlineKomisi::class.java)
                // Commission items go through appendKomisi and add to those already held.
                viewModel.appendKomisi(dataResult.data)

                val nextUrl = result.body()?.get("data")?.getAsJsonObject()?.get("next_page_url")
                // Only a present, non-null next_page_url turns the hasMore flag on; it is never
                // turned off here.
                if (nextUrl != null && nextUrl !is JsonNull) {
                    viewModel.komisiHasMore.setValue(true)
                }
            }
            viewModel.komisiLoading.value = false
        } catch (e: Exception) {
            viewModel.komisiLoading.value = false
            // Errors go to the session's JSON live data rather than propagating.
            session.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
