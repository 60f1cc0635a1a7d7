package mainmenu

import app.mainmenu.AccountPageFetch
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import retrofit2.Response
import util.DialogHelper

/**
 * Reads the signed-in account again and, when it comes back, applies it to the session and
 * lists the account page anew. A refused session signs the user out.
 */
suspend fun AccountFragment.loadAccount() {
    try {
        val account = accountViewModel
        val result = withContext(Dispatchers.IO) {
            AccountPageFetch(this@loadAccount, account.authorization(), null).invokeSuspend(Unit) as Response<JsonObject>
        }
        val body = result.body()
        val data = body?.get("data")
        // Only a true status with an object under data counts as success. Any other answer except
        // 401 leaves the page as it was.
        if (body?.get("status")?.asBoolean == true && data != null && data.isJsonObject) {
            account.accountJson = data.toString()
            account.applyAccount()
            showMenu()
        } else if (result.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // A 401 ends the session, which signs the user out.
            account.setStatusLiveData(false)
        }
    } catch (e: Exception) {
        // Network and parse errors are shown as a dialog through the JSON live data.
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
    }
}
