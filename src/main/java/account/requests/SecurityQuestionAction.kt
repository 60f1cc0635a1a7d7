/*
 * Saves a new security question and answer, confirmed by the user's password, through the profile
 * update request. The field text is read into a JSON form before the IO call. The result is shown
 * in the fragment's dialog on success, or sent to the validation-error display otherwise.
 */
package account.requests

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import id.lanmerio.whitelabel.view.account.AccountQuestionFragment
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.ui.BaseSheetFragment
import util.DialogHelper

internal suspend fun AccountQuestionFragment.securityQuestionAction(
    question: AutoCompleteTextView,
    password: TextInputEditText,
    answer: TextInputEditText
) {
    try {
        // The question is sent as the dropdown's displayed text, not as a position in its list.
        val key = question.text.toString()
        val session = accountViewModel.authorization()

        val securityForm = JsonObject()
        securityForm.addProperty("password", password.text.toString())
        securityForm.addProperty("security_answer", answer.text.toString())
        securityForm.addProperty("security_question", key)

        val response = withContext(Dispatchers.IO) {
            ProfileUpdateRequest(this@securityQuestionAction, session, securityForm, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        if (response.body()?.get("status")?.getAsBoolean() == true) {
            val message = response.body()?.get("message")?.getAsString() ?: ""
            // The lambda parameter shadows the fragment's dialog property and is its non-null
            // value.
            dialog?.let { dialog ->
                BaseSheetFragment.showResponse(dialog, "Berhasil", message, "success")
            }
        } else {
            // When there is no error body, the text "null" is passed on.
            val error = response.errorBody()?.string().toString()
            AccountQuestionFragment.showValidationErrors(this@securityQuestionAction, error)
        }
    } catch (ex: Exception) {
        dialog?.dismiss() //close dialog
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(ex))
    }
}
