/*
 * Posts the given token body to the server through a new AccountApi client built from the view
 * model's API URL and authorization. The reply is never read.
 */
package app.main

import api.AccountApi
import com.google.gson.JsonObject
import http.ApiClientFactory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Registers the device's push token with the server for the signed-in session.
 */
class FirebaseTokenCoroutine(
    private val viewModel: AccountViewModel,
    private val body: JsonObject,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                // execute() blocks until the reply, which is why it runs inside the IO dispatcher.
                ApiClientFactory.create(viewModel.apiUrl, viewModel.authorization(), true, AccountApi::class.java)
                    .sendFirebaseToken(body).execute()
            }
        } catch (e: Exception) {
            // A failure is only printed, so the caller never learns of it.
            println(e.message ?: "Error")
        }
    }
}
