package app.signin

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.showResponse
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment
import json.errorToJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SignVerifyMethodFragment.verifyRequest(
    otp: String, uuid: String, message: String
) {
    try {
        val result = withContext(Dispatchers.IO) {
            accountViewModel.signVerifyRequest(
                otp = otp,
                uuid = uuid,
                message = message
            )
        }

        // A true "status" saves the token, session and account JSON before anything else runs.
        val body = result.body() as JsonObject?
        if (body?.get("status") != null){
            val status = body.get("status").asBoolean
            if (status) {
                loadingHelper?.dismiss()

                // Missing fields are stored as empty strings; a missing "data" is passed on as
                // null.
                val accessToken = body.get("access_token")?.asString ?: ""
                accountViewModel.setAccessToken(accessToken)

                val sessionId = body.get("session_id")?.asString ?: ""
                accountViewModel.setSessionId(sessionId)

                val json = body.get("data")?.toString()
                accountViewModel.setAccountJson(json)

                // When Firebase is not set up, sign-in finishes at once by setting the status to
                // true.
                if (FirebaseApp.getApps(requireContext().applicationContext).isEmpty()) {
                    accountViewModel.setStatusLiveData(true)
                    return
                }

                // The messaging token is fetched asynchronously into a local that nothing reads;
                // this path returns without setting the signed-in status.
                var token = ""
                val task = FirebaseMessaging.getInstance().token
                task.addOnCompleteListener {
                    if (!it.isSuccessful) {
                        // A failed token fetch stores the text "null" rather than leaving the
                        // value empty.
                        token = "null"
                        return@addOnCompleteListener
                    }
                    token = it.result
                }
                return
            }
        }

        val message = body?.get("message")?.asString ?: ""
        val  success = result.isSuccessful
        if(success != true){
            val gSon = result.errorBody()?.string()
            val response = Gson()
                .fromJson(gSon, ErrorResponse::class.java)
            // The error-body message comes first; the success-body message is used when it is
            // absent.
            val tMessage = response?.message ?: message
            loadingHelper?.showResponse(
                title = "Gagal",
                message = tMessage,
                style = "error"
            )
            return
        }

        // Reached only for a successful HTTP response whose status is absent or false.
        loadingHelper?.showResponse(
            title = "Gagal",
            message = message,
            style = "error"
        )
    }
    catch (e: Exception){
        loadingHelper?.dismiss()
        accountViewModel.setJsonLiveData(errorToJson(e))
    }
}
