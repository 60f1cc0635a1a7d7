package app.task

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import id.lanmerio.whitelabel.view.helper.PageErrorFragment

/**
 * Hands the device's push token, once fetched, to the session, which registers it with the
 * server. Used by the error page's retry.
 */
class TokenListener(private val kind: Int, private val fragment: PageErrorFragment) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // A failed fetch sends nothing and reports no error.
        if (task.isSuccessful) fragment.accountViewModel.sendFirebaseToken(task.result)
    }
}
