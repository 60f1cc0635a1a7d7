/*
 * Verifies the sign-in code by running SignVerifyRequest on the IO dispatcher. A true "status"
 * stores the access token, session id and account data on the account view model, then sets its
 * status to true, first registering the Firebase messaging token when a Firebase app exists. Other
 * outcomes show a "Gagal" error response, and exceptions dismiss the loading sheet and pass error
 * JSON to the account view model.
 */
package app.signin

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment
import retrofit2.Response
import util.DialogHelper.errorToJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SignVerifyMethodFragment.signVerifyAction(
    phone: String, password: String, code: String
) {
    try {
        val result = withContext(Dispatchers.IO) {
            SignVerifyRequest(this@signVerifyAction, phone, password, code, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        val body = result.body()
        if (body?.get("status") != null){
            val status = body.get("status").asBoolean
            if (status) {
                loadingHelper?.dismiss()

                // A missing token or session id becomes an empty string, and missing data leaves
                // accountJson null.
                val accessToken = body.get("access_token")?.asString ?: ""
                accountViewModel.accessToken = accessToken

                val sessionId = body.get("session_id")?.asString ?: ""
                accountViewModel.sessionId = sessionId

                val json = body.get("data")?.toString()
                accountViewModel.accountJson = json

                // Without an initialized Firebase app the token step is skipped and sign-in
                // completes at once.
                if (FirebaseApp.getApps(requireContext().applicationContext).isEmpty()) {
                    accountViewModel.setStatusLiveData(true)
                    return
                }

                // The messaging token is fetched asynchronously; once it arrives it is registered
                // with the server and the status is set to true.
                var token = ""
                val task = FirebaseMessaging.getInstance().token
                task.addOnCompleteListener {
                    // A failed token fetch still completes sign-in, just without sending a token.
                    if (!it.isSuccessful) {
                        token = "null"
                        accountViewModel.setStatusLiveData(true)
                        return@addOnCompleteListener
                    }
                    token = it.result
                    accountViewModel.sendFirebaseToken(token)
                    accountViewModel.setStatusLiveData(true)
                }
                // This returns before the listener runs, so the status change happens later, when
                // the fetch completes.
                return
            }
        }

        val message = body?.get("message")?.asString ?: ""
        val  success = result.isSuccessful
        if(success != true){
            val errorJson = result.errorBody()?.string()
            val response = Gson()
                .fromJson(errorJson, ErrorResponse::class.java)
            // The error body's message takes precedence, and the body's message is used when the
            // error body can't be parsed.
            val errorMessage = response?.message ?: message
            loadingHelper?.let { BaseSheetFragment.showResponse(it, "Gagal", errorMessage, "error") }
            return
        }

        loadingHelper?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
    }
    catch (e: Exception){
        loadingHelper?.dismiss()
        accountViewModel.setJsonLiveData(errorToJson(e))
    }
}
