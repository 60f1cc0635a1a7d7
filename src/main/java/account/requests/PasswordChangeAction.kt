package account.requests

import id.lanmerio.whitelabel.view.account.AccountPasswordFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.BaseSheetFragment
import util.DialogHelper

/**
 * Sends the password change; success shows the server message, anything else hands the raw error
 * body to the fragment's validation display.
 */
internal suspend fun AccountPasswordFragment.passwordChangeAction(
    oldPass: String, newPass: String, rePass: String
) {
    try {
        val session = sessionManager().authorization()
        val response = withContext(Dispatchers.IO) {
            changePasswordRequest(this@passwordChangeAction, session, oldPass, newPass, rePass)
        }

        if (response.body?.get("status")?.getAsBoolean() == true) {
            val message = response.body?.get("message")?.getAsString() ?: ""
            loadingDialog?.let { dialog ->
                BaseSheetFragment.showResponse(dialog, "Berhasil", message, "success")
            }
        } else {
            // toString on a null string yields "null", so the validation display always receives a
            // non-null text.
            val error = response.errorBody?.string().toString()
            AccountPasswordFragment.showValidationErrors(this@passwordChangeAction, error)
        }
    } catch (ex: Exception) {
        loadingDialog?.dismiss() //close dialog
        sessionManager().handleError(DialogHelper.errorToJson(ex))
    }
}
