package app.downline.ui

import app.main.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ListDownlinePenarikan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

class DownlinePenarikanLoader (
    private val viewModel: DownlineViewModel,
    private val sessionStore: AccountViewModel
) {

    suspend fun load() {
        try {

            // The loading flag is raised while loading and cleared on both the success and the error
            // path.
            viewModel.withdrawalLoading.setValue( true)

            val authorization = sessionStore.authorization()

            val result = withContext(Dispatchers.IO) {
                DownlineWithdrawalFetchJob(sessionStore, authorization, viewModel, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val jsonObject = result.body()

            // A response counts as successful either when its status field is true or when its
            // data field is an object, so a missing status alone does not fail it.
            val success = ( jsonObject?.get("status") != null && jsonObject?.get("status")!!.asBoolean ) || jsonObject?.get("data") is JsonObject

            if (success) {
                val withdrawals = Gson().fromJson( "${jsonObject?.get("data")}", ListDownlinePenarikan::class.java) as ListDownlinePenarikan
                viewModel.appendWithdrawal(withdrawals.data)
                val data = jsonObject?.get("data")?.asJsonObject
                val nextPage = data?.get("next_page_url")
                // a non-null next page url means more entries can be loaded
                if(nextPage != null && nextPage !is JsonNull ) {
                    // The hasMore flag is only ever set to true here, and only when next_page_url
                    // is present and not JSON null.
                    viewModel.withdrawalHasMore.setValue(true)
                }

            }
            viewModel.withdrawalLoading.setValue(false)

        }catch (e: Exception) {
            viewModel.withdrawalLoading.setValue(false)
            sessionStore.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
