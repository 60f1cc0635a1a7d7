/*
 * Runs one load of information posts as a suspend block: the fetch runs on the IO dispatcher with
 * the account's authorization, the answer's JSON envelope is checked, parsed Info items go to
 * mergeResults, and both the success and failure paths clear isLoading.
 */
package app.mainmenu

import app.main.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import id.lanmerio.whitelabel.modelnetwork.Info
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

/**
 * Loads the information page held in informationPage and merges its posts into informationItems; isLoading
 * is on while it runs, and hasMoreInformation tells whether a next page exists.
 */
class InformationLoadBlock(
    private val account: AccountViewModel,
    private val viewModel: HomeViewModel,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.isLoading.value = true
            val key = account.authorization()
            val result = withContext(Dispatchers.IO) {
                InformationFetchContinuation(account, key, viewModel, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val body = result.body()
            val data = body?.get("data")
            // Only a body shaped like {status: true, data: {data: [...], next_page_url: ...}} is
            // used; a false status, or a missing, null or non-object data, skips the merge without
            // raising an error.
            if (body?.get("status")?.asBoolean == true && data != null && data.isJsonObject) {
                val page = data.asJsonObject
                val list: ArrayList<Info> = Gson().fromJson(page.get("data"), object : TypeToken<ArrayList<Info>>() {}.type)
                viewModel.mergeResults(list)
                val nextUrl = page.get("next_page_url")
                // A missing or JSON-null next_page_url leaves hasMoreInformation as it was,
                // because this block only ever sets it to true.
                if (nextUrl != null && !nextUrl.isJsonNull) {
                    viewModel.hasMoreInformation.value = true
                }
            }
            viewModel.isLoading.value = false
        } catch (e: Exception) {
            // Any exception, including a parse failure in Gson, clears the loading flag and is
            // posted to the account as error JSON.
            viewModel.isLoading.value = false
            account.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
