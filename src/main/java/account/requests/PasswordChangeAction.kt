/*
 * Sends a password change with the old, new and repeated password, using the view model's
 * authorization. It then shows the server's success message in the loading dialog, or hands the
 * raw error body to the fragment's validation-error display.
 */
package account.requests

import id.lanmerio.whitelabel.view.account.AccountPasswordFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import retrofit2.Response
import app.ui.BaseSheetFragment
import util.DialogHelper

internal suspend fun AccountPasswordFragment.passwordChangeAction(
    oldPass: String, newPass: String, rePass: String
) {
    try {
        val session = accountViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            ChangePasswordRequest(this@passwordChangeAction, session, oldPass, newPass, rePass, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        if (response.body()?.get("status")?.getAsBoolean() == true) {
            val message = response.body()?.get("message")?.getAsString() ?: ""
            loadingDialog?.let { dialog ->
                BaseSheetFragment.showResponse(dialog, "Berhasil", message, "success")
            }
        } else {
            // With no error body, as when HTTP succeeds but "status" is false, toString turns the
            // null into the text "null".
            val error = response.errorBody()?.string().toString()
            AccountPasswordFragment.showValidationErrors(this@passwordChangeAction, error)
        }
    } catch (ex: Exception) {
        loadingDialog?.dismiss() //close dialog
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(ex))
    }
}
