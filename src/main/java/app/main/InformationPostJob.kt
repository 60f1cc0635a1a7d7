/*
 * Fetches one information post through InformationPostFetch on the IO dispatcher and handles the
 * reply on the caller's context. A true status with a JSON object in data is parsed into Info and
 * shown in the activity's info sheet. Any other reply becomes a message JSON on the auth view
 * model, and a thrown exception becomes an error JSON.
 */
package app.main

import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.MainActivity
import id.lanmerio.whitelabel.modelnetwork.Info
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

/**
 * Loads one information post by id (from a banner or a notification) and shows it in the
 * activity's info sheet; a failure goes to the session's error JSON.
 */
class InformationPostJob(
    private val activity: MainActivity,
    private val infoId: Number,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = withContext(Dispatchers.IO) {
                InformationPostFetch(activity, infoId, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val body = result.body()
            val data = body?.get("data")
            if (body?.get("status")?.asBoolean == true && data != null && data.isJsonObject) {
                val info = Gson().fromJson(data, Info::class.java)
                // Without an info sheet the post is dropped and no message shows.
                val sheet = activity.infoSheet ?: return
                // A missing title or content shows as empty text; the image is passed on as
                // parsed.
                sheet.showInfo(info.title ?: "", info.image, info.content ?: "")
                sheet.show(activity.supportFragmentManager, "sheet_info")
            } else {
                // The error body's message comes first, then the success body's message, then an
                // empty string. An error body that is not JSON throws and ends in the catch.
                val message = result.errorBody()?.string()?.let { Gson().fromJson(it, JsonObject::class.java) }
                    ?.get("message")?.asString ?: body?.get("message")?.asString ?: ""
                activity.getAuthViewModel().setJsonLiveData(DialogHelper.messageToJson(message))
            }
        } catch (e: Exception) {
            activity.getAuthViewModel().setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
