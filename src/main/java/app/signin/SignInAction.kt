/*
 * Signs in with a phone and password by running SignInRequest on the IO dispatcher and reading its
 * JSON response. A true "status" dismisses the loading sheet and navigates to the verify-method
 * screen. Other outcomes show a "Gagal" error response on the loading helper, and exceptions
 * dismiss it and pass error JSON to the account view model.
 */
package app.signin

import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.sign.SignInFragment
import retrofit2.Response
import util.DialogHelper.errorToJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SignInFragment.signInAction(
    phone: String, password: String
) {
    try {
        val result  = withContext(Dispatchers.IO) {
            SignInRequest(this@signInAction, phone, password, null).invokeSuspend(Unit) as Response<JsonObject>
        }
        val body = result.body()
        // A missing "status" falls through to the error handling below.
        if(body?.get("status") != null) {
            val status = body.get("status").asBoolean
            if(status){
                loadingHelper?.dismiss()
                findNavController().navigate(
                    R.id.action_signInFragment_to_signVerifyMethodFragment,
                    null)
                return
            }
        }

        val message = result.body()
            ?.get("message")?.asString ?: ""

        val success = result.isSuccessful
        // A non-2xx response shows the error body's message, or an empty one when it can't be
        // read. A 2xx response with a false status shows the body's own message instead.
        if(success != true) {
            val errorJson = result.errorBody()?.string()
            val response = Gson()
                .fromJson(errorJson, ErrorResponse::class.java)
            val errorMessage = response?.message ?: ""
            loadingHelper?.let { BaseSheetFragment.showResponse(it, "Gagal", errorMessage, "error") }
            return
        }

        loadingHelper?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
    } catch (e: Exception) {
        loadingHelper?.dismiss()
        accountViewModel.setJsonLiveData(errorToJson(e))
    }
}
