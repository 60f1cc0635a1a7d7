/*
 * Reloads the account on the IO dispatcher and stores its data object as the auth view model's
 * accountJson. It then navigates from the blank start page by the stored verification status. A
 * load that throws posts an error JSON and navigates nowhere. A reply without a JSON object in
 * data keeps the earlier accountJson, so routing uses that copy.
 */
package account

import account.requests.LoadAccountSession
import com.google.gson.JsonObject
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.view.account.AccountActivity
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

/**
 * The verification page of the account screens: loads the account again, then opens the request
 * form when nothing was sent yet, or the verification status otherwise.
 */
class VerifyRequestCoroutine(
    private val activity: AccountActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val session = activity.authViewModel
        try {
            @Suppress("UNCHECKED_CAST")
            val response = withContext(Dispatchers.IO) {
                LoadAccountSession(activity, session.authorization(), null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val data = response.body()?.get("data")
            if (data != null && data.isJsonObject) {
                session.accountJson = data.toString()
            }
        } catch (e: Exception) {
            session.setJsonLiveData(DialogHelper.errorToJson(e))
            return
        }
        // No stored accountJson and a null or empty account_verified_status both lead to the
        // request form. Any non-empty status, such as one holding a single letter, leads to the
        // detail page.
        val status = session.accountJson?.let {
            Gson().fromJson(it, Account::class.java)?.account_verified_status
        }
        val page = if (status.isNullOrEmpty()) R.id.action_blankFragment_to_verifyRequestFragment
            else R.id.action_blankFragment_to_verifyDetailFragment
        // A null nav controller skips navigation without any message.
        activity.navController?.navigate(page, null)
    }
}
