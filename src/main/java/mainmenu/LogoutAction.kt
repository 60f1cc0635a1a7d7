package mainmenu

import api.AccountApi
import com.google.gson.JsonObject
import http.ApiClientFactory
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

/**
 * Signs out on the server, then here: the cleared login state takes the app back to sign in.
 */
suspend fun AccountFragment.logoutAction() {
    try {
        val account = accountViewModel
        val api = ApiClientFactory.create(account.apiUrl, account.authorization(), true, AccountApi::class.java)
        // The answer is not checked. Once the call returns, the user is signed out here whatever
        // the server said.
        withContext(Dispatchers.IO) { api.logout().execute() as Response<JsonObject> }
        loadingSheet?.dismiss()
        account.setStatusLiveData(false)
    } catch (e: Exception) {
        loadingSheet?.dismiss()
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
    }
}
