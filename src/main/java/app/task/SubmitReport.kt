/*
 * Sends the text of the input field as a report through ReportSubmitLoader on the IO dispatcher
 * and shows the outcome on the fragment's loading sheet. When status is not true, the sheet is
 * dismissed and the raw error body goes to showValidationErrors with the anchor view. Otherwise
 * the sheet shows a success response with the server's message, or a fixed fallback when the
 * message is absent.
 */
package app.task

import android.view.View
import app.ui.BaseSheetFragment
import com.google.gson.JsonObject
import com.google.android.material.textfield.TextInputEditText
import id.lanmerio.whitelabel.view.helper.ReportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

class SubmitReport(
    private val textInput: TextInputEditText,
    private val fragment: ReportFragment,
    private val anchorView: View,
) {

    suspend fun submit() {
        try {
            val reportText = textInput.text.toString()
            val result = withContext(Dispatchers.IO) {
                ReportSubmitLoader(fragment, reportText, null).invokeSuspend(Unit) as Response<JsonObject>
            }

            val responseBody = result.body()
            // A null body counts as a failure, since only an explicit true status passes.
            val isSuccess = responseBody?.get("status")?.asBoolean == true
            if (!isSuccess) {
                fragment.loadingSheet?.dismiss()
                // The error body carries the server's validation messages
                result.errorBody()?.string()?.let { message ->
                    fragment.showValidationErrors(anchorView, message)
                }
                return
            }

            val successMessage =
                responseBody?.get("message")?.asString ?: "Kendala dan masukan kamu berhasil dikirim!"
            fragment.loadingSheet?.let { BaseSheetFragment.showResponse(it, "Berhasil", successMessage, "success") }
        } catch (exception: Exception) {
            // Exceptions also dismiss the sheet before the error reaches the account view model as
            // JSON.
            fragment.loadingSheet?.dismiss()
            fragment.accountViewModel.setJsonLiveData(DialogHelper.errorToJson(exception))
        }
    }
}
