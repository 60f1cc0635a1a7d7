/*
 * Submits a withdrawal of nominal with the account password through DownlineWithdrawFetchJob on
 * the IO dispatcher, using the fragment's account authorization, and reports the result on the
 * fragment's simpleSheet. Status true shows the body's message as success. Any other outcome shows
 * a failure whose message comes from the body, or from the error body parsed as DefaultResponse
 * when the HTTP response is unsuccessful. An exception shows its own message, or "Error".
 */
package app.downline.ui

import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

internal class DownlineWithdrawSubmit(
    private val fragment: DownlineWithdrawFragment,
    private val nominal: String,
    private val password: String
) {

    suspend operator fun invoke() {
        try {
            val payload = JsonObject().apply {
                addProperty("nominal", nominal)
                addProperty("password", password)
            }
            val token = fragment.getAccountViewModel().authorization()
            val result = withContext(Dispatchers.IO) {
                DownlineWithdrawFetchJob(fragment, token, payload, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val msg = result.body()?.get("message")?.getAsString().orEmpty()
            if (result.body()?.get("status")?.getAsBoolean() == true) {
                fragment.simpleSheet?.let { BaseSheetFragment.showResponse(it, "Berhasil", msg, "success") }
                return
            }
            var failMessage = result.body()?.get("message")?.getAsString().orEmpty()
            // When result.isSuccessful is false the body is re-read from result.errorBody as a DefaultResponse, so
            // its message replaces the one from result.body.
            if (!result.isSuccessful) {
                val errorMessage = result.errorBody()?.string()

                // Gson returns null for a null error string, so the failure message then ends up
                // empty instead of keeping the body's message.
                val defaultResponse: DefaultResponse? = Gson().fromJson(
                    errorMessage,
                    DefaultResponse::class.java
                )
                failMessage = defaultResponse?.message.orEmpty()
            }
            fragment.simpleSheet?.let { BaseSheetFragment.showResponse(it,
                "Gagal",
                failMessage,
                "error"
            ) }
        } catch (e: Exception) {

            val message = e.message ?: "Error"
            fragment.simpleSheet?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
        }
    }
}
