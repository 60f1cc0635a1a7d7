/*
 * Runs the account deletion on the IO dispatcher and handles the reply back on the caller's
 * context. A body whose status is true closes the loading sheet and passes control to
 * LoginStateHandler. Any other reply leaves the sheet open to show the failure. The authorization
 * and the reason text are read when the call starts.
 */
package account

import account.requests.DeleteAccountRequest
import app.ui.BaseActivity
import app.ui.BaseSheetFragment
import app.ui.LoginStateHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

/**
 * Deletes the account with the typed reason. A deleted account is signed out as a logout is;
 * otherwise the server's message shows in the loading sheet.
 */
suspend fun AccountDeleteFragment.deleteAccountAction(reasonInput: TextInputEditText) {
    try {
        val authorization = accountViewModel.authorization()
        val reason = reasonInput.text.toString()
        val result = withContext(Dispatchers.IO) {
            // The cast expects a Retrofit response of a JSON object; any other result throws and
            // lands in the catch below.
            DeleteAccountRequest(this@deleteAccountAction, authorization, reason, null).invokeSuspend(Unit) as Response<JsonObject>
        }
        // Only a literal true status counts as deleted; a missing body or status, or false, falls
        // through to the failure path.
        if (result.body()?.get("status")?.asBoolean == true) {
            loadingDialog?.dismiss()
            LoginStateHandler(true, requireActivity() as BaseActivity).invoke(false)
            return
        }
        val error = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
        // The error body's message wins, then the success body's message, then an empty string;
        // Gson gives null for a null error body.
        val message = error?.message ?: result.body()?.get("message")?.asString ?: ""
        loadingDialog?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
    } catch (e: Exception) {
        loadingDialog?.dismiss()
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
    }
}
