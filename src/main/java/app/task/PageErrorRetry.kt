/*
 * Retries the account request from the error page and, on a true status, stores the returned data
 * as the account, marks the status live data true, asks for a messaging token when a session is
 * saved, and restarts MainActivity as logged in. On failure it builds a message from the body or
 * the error body and restarts MainActivity with login false only when that message's title reads
 * "Unauthenticated.". Any exception just clears the loading flag and prints its message.
 */
package app.task

import android.content.Context
import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.MainActivity
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.helper.PageErrorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

class PageErrorRetry(
    private val fragment: PageErrorFragment,
    private val context: Context
) {

    suspend fun load() {
        try {
            fragment.accountViewModel.setLoadingLiveData( true)

            val token = fragment.accountViewModel.authorization()
            val response = withContext(Dispatchers.IO) {
                // The fetch job runs on the IO dispatcher and its result is cast to a JSON
                // response; the view-model and activity calls below run back on the caller's
                // context.
                PageErrorLoader(fragment, token, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            // The loading flag is cleared before the body is inspected, so every branch below, the
            // early returns included, leaves it false.
            fragment.accountViewModel.setLoadingLiveData( false)
            val jsonObject = response.body()

            if (jsonObject != null && jsonObject?.get("status") != null && jsonObject?.get("status")!!.asBoolean) {

                // If data is missing the method returns here, after loading is cleared, so no
                // account is applied and no activity starts.
                fragment.accountViewModel.accountJson = Gson().toJson(jsonObject?.get("data") ?: return)
                fragment.accountViewModel.applyAccount()

                val status = fragment.accountViewModel.statusLiveData.value
                // Status is only moved to true, and a value that is already true is not set again.
                if(status == null || !status) {
                    fragment.accountViewModel.setStatusLiveData( true)
                }
                val appContext  = context.applicationContext
                // Token registration is skipped when no Firebase app is initialized or no session
                // string is stored in the account preferences.
                if (FirebaseApp.getApps(appContext).isNotEmpty()) {
                    val preferences = context.getSharedPreferences(
                        "account", Context.MODE_PRIVATE
                    )
                    val session = preferences.getString("session", null)
                    if (session != null) {
                        fragment.accountViewModel.sessionId = session
                        FirebaseMessaging.getInstance().token.addOnCompleteListener( TokenListener(29, fragment) )
                    }
                }

                val intent = Intent(fragment.requireContext(), MainActivity::class.java)
                intent.apply {
                    putExtra("userInfoString", fragment.accountViewModel.accountJson)
                    putExtra("login", true)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // Clear-task together with new-task drops the current back stack, so the error
                    // page's activity is not left under MainActivity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                fragment.startActivity(intent)

            } else {
                var message = jsonObject?.get("message")?.asString ?: ""
                // The error body's message replaces the body message only when it parses and has a
                // message; otherwise the body message, or empty text, is kept.
                if (!response.isSuccessful) {
                    val error = Gson()
                        .fromJson(response.errorBody()?.string(), ErrorResponse::class.java) as ErrorResponse?
                    error?.message?.let { message = it }
                }
                val data = DialogHelper.messageToJson(message)
                if( data.getString("title") == "Unauthenticated.") {
                    //goto login page
                    val intent = Intent(fragment.requireContext(), MainActivity::class.java)
                    intent.apply {
                        putExtra("userInfoString", fragment.accountViewModel.accountJson)
                        putExtra("login", false)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    fragment.startActivity(intent)
                }
                return
            }
        } catch (e: Exception) {
            fragment.accountViewModel.setLoadingLiveData( false)
            println(e.message ?: "Error")
        }
    }
}
