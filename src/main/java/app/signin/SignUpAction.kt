/*
 * Registers an account by running SignUpRequest on the IO dispatcher with the name, phone,
 * passwords and referral. A true "status" dismisses the loading sheet and moves to the
 * verify-method screen. Otherwise the raw error text goes to showErrors, and exceptions dismiss
 * the sheet and pass error JSON to the account view model.
 */
package app.signin

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonObject
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.view.sign.SignUpFragment
import retrofit2.Response
import util.DialogHelper.errorToJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SignUpFragment.signUpAction(
    view: View, name: String, referral: String, phone: String, password: String, confirmPassword: String
) {
    try {
        val result = withContext(Dispatchers.IO) {
            SignUpRequest(this@signUpAction, name, phone, password, confirmPassword, referral, null).invokeSuspend(Unit) as Response<JsonObject>
        }
        val body = result.body()
        if(body?.get("status") != null) {
            val status = body.get("status").asBoolean
            if(status) {
                loadingHelper?.dismiss()
                findNavController().navigate(
                    R.id.action_signUpFragment_to_signVerifyMethodFragment,
                    null
                )
                return
            }
        }
        // A successful response whose status is false carries its errors in the body itself.
        val messages = result.errorBody()?.string() ?: body?.toString()
        // When neither the error body nor the body exists, the text passed on is "null", because
        // toString on a null String? gives that.
        SignUpFragment.showErrors(this, view, messages.toString())
    } catch (e: Exception) {
        loadingHelper?.dismiss()
        accountViewModel.setJsonLiveData(errorToJson(e))
    }
}
