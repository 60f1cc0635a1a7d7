/*
 * Sends a PIN change with a token and PIN JSON supplied by the caller. On a true status it reopens
 * the account screen and shows the success message; otherwise it passes the error body text to the
 * fragment's validation display.
 */
package account.requests

import id.lanmerio.whitelabel.view.account.AccountPinFragment
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.ui.BaseSheetFragment
import util.DialogHelper

internal suspend fun AccountPinFragment.pinChangeAction(token: String, pin: JsonObject) {
    try {
        val response = withContext(Dispatchers.IO) {
            PinRequest(this@pinChangeAction, token, pin, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        if (response.body()?.get("status")?.getAsBoolean() == true) {
            // The cast throws if the value is null or not a NavigationViewModel, which lands in
            // the catch block.
            val viewModel = navigationViewModel.value as NavigationViewModel

            viewModel.openAccountFragment()

            val message = response.body()?.get("message")?.getAsString() ?: ""
            loadingDialog?.let { dialog ->
                BaseSheetFragment.showResponse(dialog, "Berhasil", message, "success")
            }
        } else {
            // A missing error body becomes the text "null" through toString.
            val error = response.errorBody()?.string().toString()
            AccountPinFragment.showValidationErrors(this@pinChangeAction, error)
        }
    } catch (ex: Exception) {
        loadingDialog?.dismiss() //close dialog
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(ex))
    }
}
