/*
 * invoke reads the home, then the account, then the balance, each on the IO dispatcher with the
 * same authorization key, and passes every answer through data. When data returns null the rest is
 * skipped, so a failed home answer also skips the account and balance reads. data turns a failure
 * into either a sign-out or an error JSON for the session. Exceptions become error JSON, and
 * finally always switches loading off, early returns included.
 */
package mainmenu

import app.main.AccountViewModel
import app.mainmenu.AccountFetchContinuation
import app.mainmenu.BalanceFetchContinuation
import app.mainmenu.HomeViewModel
import app.mainmenu.HomeFetchContinuation
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.modelnetwork.DataBanner
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.PascabayarCategory
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

/**
 * Loads the home: banners and the prepaid and postpaid product groups, then the account and its
 * balance into the session's client. A rejected token signs the user out. The balance shimmer
 * shows while it runs; when it ends the balance is shown.
 */
class HomeLoadBlock(
    private val sharedViewModel: AccountViewModel,
    private val viewModel: HomeViewModel,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            sharedViewModel.setLoadingLiveData(true)
            val key = sharedViewModel.authorization()
            val home = withContext(Dispatchers.IO) {
                HomeFetchContinuation(sharedViewModel, key, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val data = data(home) ?: return
            val gson = Gson()
            // The banners go straight into the LiveData; the prabayar group is set, while the
            // pascabayar group goes through addPascabayarGroup.
            viewModel.banners.value =
                gson.fromJson<ArrayList<DataBanner>>(data.get("banners"), object : TypeToken<ArrayList<DataBanner>>() {}.type)
            viewModel.setPrabayarGroup(
                gson.fromJson<ArrayList<PrabayarCategory>>(data.get("prabayar"), object : TypeToken<ArrayList<PrabayarCategory>>() {}.type))
            viewModel.addPascabayarGroup(
                gson.fromJson<ArrayList<PascabayarCategory>>(data.get("pascabayar"), object : TypeToken<ArrayList<PascabayarCategory>>() {}.type))

            val account = withContext(Dispatchers.IO) {
                AccountFetchContinuation(sharedViewModel, key, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            // Stored first, then applied. A failed account answer returns here, after the home
            // lists have already been set.
            sharedViewModel.accountJson = (data(account) ?: return).toString()
            sharedViewModel.applyAccount()

            val balance = withContext(Dispatchers.IO) {
                BalanceFetchContinuation(sharedViewModel, key, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            // A failed balance answer returns here, after the account has already been applied.
            val saldo = data(balance) ?: return
            // With no client, the two assignments are skipped and setClient gets null.
            val client = sharedViewModel.getClientLiveData().value as ApplicationClient?
            client?.userInfo?.saldo = saldo.get("balance")?.asString
            client?.userInfo?.komisi = saldo.get("komisi")?.asString
            // Publishes the client again so its observers see the new saldo and komisi.
            sharedViewModel.setClient(client)
        } catch (e: Exception) {
            sharedViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
        } finally {
            sharedViewModel.setLoadingLiveData(false)
        }
    }

    /** The data object of a successful answer; otherwise shows the message and returns null. */
    private fun data(result: Response<JsonObject>): JsonObject? {
        // Success needs status true and data to be an object: {"status":true,"data":[]} counts as
        // a failure.
        val body = result.body()
        val data = body?.get("data")
        if (body?.get("status")?.asBoolean == true && data != null && data.isJsonObject) {
            return data.asJsonObject
        }
        // The body's message is used, or empty text if there is none; for a non-2xx answer, a
        // message in the error body replaces it.
        var message = body?.get("message")?.asString ?: ""
        if (!result.isSuccessful) {
            Gson().fromJson(result.errorBody()?.string(), ErrorResponse::class.java)?.message?.let { message = it }
        }
        val json = DialogHelper.messageToJson(message)
        // A title of Unauthenticated. signs the user out instead of showing the message.
        if (json.getString("title") == "Unauthenticated.") {
            sharedViewModel.setStatusLiveData(false)
        } else {
            sharedViewModel.setJsonLiveData(json)
        }
        return null
    }
}
