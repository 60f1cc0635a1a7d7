/*
 * Runs the about-app fetch on the IO dispatcher; on a true status it dismisses the loading sheet
 * and fills three text views from the data object's description, email and phone.
 */
package app.task

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import app.ui.BaseSheetFragment
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.helper.AboutAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.google.gson.JsonObject
import util.DialogHelper

/**
 * Loads the about-app text and shows it with the e-mail and phone contacts; a failure shows its
 * message on the loading sheet.
 */
class ShowAboutApp(
    private val fragment: AboutAppFragment,
    private val view: View
) {

    suspend fun load() {
        try {

            val response = withContext(Dispatchers.IO) {
                AboutAppLoader(fragment, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val jsonObject = response.body()
            // Success needs a non-null body whose status is present and true; anything else, an
            // HTTP error included, takes the else branch.
            if(jsonObject != null && jsonObject.get("status") != null && jsonObject.get("status")!!.asBoolean ) {
                fragment.loadingSheet?.dismiss()

                // A missing data field returns after the sheet is dismissed, leaving the text
                // views as they were.
                val data =   jsonObject.get("data") ?: return
                val about = data.asJsonObject

                // If any of the three keys is missing, get returns null and the asString call
                // throws, which lands in the catch below.
                val email = "Email : " + about.get("email").asString
                val contact = "Kontak : " + about.get("phone").asString
                val description = about.get("description").asString

                val txvAbout =
                    view.findViewById<TextView>(R.id.txvAbout)!!
                val txvEmail =
                    view.findViewById<TextView>(R.id.txvEmail)!!
                val txvWa =
                    view.findViewById<TextView>(R.id.txvChatWa)!!

                txvAbout.text = description
                txvEmail.text = email
                txvWa.text = contact

            } else {
                var message = jsonObject?.get("message")?.asString ?: ""
                // For a failed HTTP response the error body's message replaces the body message,
                // and the message becomes empty if the error body has none.
                if (!response.isSuccessful) {
                    val error = Gson()
                        .fromJson(response.errorBody()?.string(), ErrorResponse::class.java) as ErrorResponse?
                    message = error?.message ?: ""
                }

                fragment.loadingSheet?.let { sheet ->
                    BaseSheetFragment.showResponse(sheet, "Gagal", message, "error")
                }
            }

        } catch (e: Exception) {
            // The catch does not dismiss the loading sheet; it only posts the error to the account
            // view model.
            fragment.accountViewModel.setJsonLiveData( DialogHelper.errorToJson(e))
        }
    }
}
