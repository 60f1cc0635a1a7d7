/*
 * Submits an outlet update for the account under the given key and reports the result in the
 * loading dialog. The request runs on the IO dispatcher, and its JSON body picks the branch. A
 * true "status" reopens the account screen and shows the server message in the success style.
 * Anything else shows an error message, taken from the body or, for HTTP failures, from the parsed
 * error body.
 */
package account.requests

import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.account.AccountOutletFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import retrofit2.Response
import app.ui.BaseSheetFragment
import util.DialogHelper

suspend fun AccountOutletFragment.accountOutletAction(key: String) {
    try {
        val session = accountViewModel.authorization()

        val response = withContext(Dispatchers.IO) {
            AccountNameUpdate(this@accountOutletAction, session, key, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        // A null body, a missing "status" and a false "status" all fall to the error branch.
        if (response.body()?.get("status")?.getAsBoolean() == true) {
            // The cast throws if the value is null or not a NavigationViewModel, and the catch
            // block then handles it.
            val viewModel = this@accountOutletAction.navigationViewModel.value as NavigationViewModel

            viewModel.openAccountFragment()

            var message = response.body()?.get("message")?.getAsString() ?: ""

            loadingDialog?.let { dialog ->
                BaseSheetFragment.showResponse(
                    dialog,
                    "Berhasil",
                    message,
                    "success"
                )
            }
        } else {
            var message = response.body()?.get("message")?.getAsString() ?: ""

            // Failed HTTP responses have no parsed body, so the message comes from the error body
            // read as DefaultResponse and defaults to empty.
            if (!response.isSuccessful) {
                val error = response.errorBody()
                val responseModel =
                    Gson().fromJson(
                        error?.string(),
                        DefaultResponse::class.java
                    )

                message = responseModel?.message ?: ""
            }

            loadingDialog?.let { dialog ->
                BaseSheetFragment.showResponse(
                    dialog,
                    "Gagal",
                    message,
                    "error"
                )
            }
        }
    } catch (ex: Exception) {
        // Any exception, including a failed cast or JSON read, ends up here.
        loadingDialog?.dismiss() //close dialog
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(ex))
    }
}
