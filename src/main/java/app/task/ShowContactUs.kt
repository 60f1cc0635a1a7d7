/*
 * Runs the contact fetch on the IO dispatcher; on a true status it saves the whole response under
 * customerService in the application preferences, parses it into ResponseContactCenter and hands
 * its data list to the fragment's adapter.
 */
package app.task

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.ResponseContactCenter
import id.lanmerio.whitelabel.view.helper.ContactUsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Loads the customer-service contacts into the contact-us list and stores them; without them the
 * stored ones are shown.
 */
class ShowContactUs(
    private val fragment: ContactUsFragment,
    private val view: View
) {

    suspend fun load() {
        try {

            val response = withContext(Dispatchers.IO) {
                ContactUsLoader(fragment, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val jsonObject = response.body()
            if(jsonObject != null && jsonObject?.get("status") != null && jsonObject?.get("status")!!.asBoolean ) {

                // commit writes the preferences synchronously on the calling thread before parsing
                // continues.
                fragment.requireActivity()
                    .getSharedPreferences("application", Context.MODE_PRIVATE).edit().apply {
                        putString("customerService", jsonObject.toString())
                        commit()
                    }
                val responseContact = Gson().fromJson( jsonObject.toString(), ResponseContactCenter::class.java) as ResponseContactCenter

                fragment.adapter?.setItems(
                    responseContact.data
                )

                // An empty list makes the two text views visible; a non-empty one leaves their
                // visibility unchanged.
                if(responseContact.data.isEmpty()) {
                    view.findViewById<TextView>(R.id.textView47)?.visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.textView7)?.visibility = View.VISIBLE
                }
            }
            else {
                // A false or missing status and any exception both fall back to
                // ContactUsFragment.loadContacts with the same fragment and view.
                ContactUsFragment.loadContacts(fragment, view)
            }

        } catch (e: Exception) {
            ContactUsFragment.loadContacts(fragment, view)
        }
    }
}
