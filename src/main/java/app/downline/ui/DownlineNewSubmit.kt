/*
 * Sends a new-downline request built from name and phone through DownlineNewFetchJob on the IO
 * dispatcher and shows the outcome on the fragment's simpleSheet. A body with status true shows
 * the server message as a success response. Otherwise the sheet is dismissed and the raw error
 * body, if any, goes to DownlineNewFragment.showValidationErrors. An exception shows its message,
 * or "Error", as a failure response.
 */
package app.downline.ui

import android.view.View
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

internal class DownlineNewSubmit(
    private val fragment: DownlineNewFragment,
    private val name: String,
    private val phone: String,
    private val view: View
) {

    suspend operator fun invoke() {
        try {
            val payload = JsonObject().apply {
                addProperty("name", name)
                addProperty("phone", phone)
            }

            val result = withContext(Dispatchers.IO) { DownlineNewFetchJob(fragment, payload, null).invokeSuspend(Unit) as Response<JsonObject> }
            val response = result.body()
            // A null body or a missing or false status falls through to the dismiss and validation
            // path below.
            if (response != null && response.get("status")?.getAsBoolean() == true) {
                val msg = result.body()?.get("message")?.getAsString().orEmpty()
                fragment.simpleSheet?.let { BaseSheetFragment.showResponse(it, "Berhasil", msg, "success") }
                return
            }
            fragment.simpleSheet?.dismiss()
            val errorText = result.errorBody()?.string()
            if (errorText != null) {
                DownlineNewFragment.showValidationErrors(fragment, view, errorText)
            }
        } catch (e: Exception) {
            val message = e.message ?: "Error"
            fragment.simpleSheet?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
        }
    }
}
