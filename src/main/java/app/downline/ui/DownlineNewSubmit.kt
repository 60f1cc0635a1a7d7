package app.downline.ui

import android.view.View
import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment
import kotlinx.coroutines.withContext
import t7.r_2
import t7.*
import kotlinx.coroutines.Dispatchers
import ra.*

/**
 * Sends a new downline's name and phone, then reports the outcome through the fragment's loading
 * dialog.
 */
internal class DownlineNewSubmit(
    private val fragment: DownlineNewFragment,
    private val name: String,
    private val phone: String,
    private val view: View
) {

    suspend operator fun invoke() {
        try {
            val payload = r_2().apply {
                g("name", name)
                g("phone", phone)
            }

            val result = withContext(Dispatchers.IO) { DownlineNewFetchJob(fragment, payload, null).invokeSuspend(Unit) as w0_2<r_2> }
            val response = result.b
            // Success needs a parsed body whose status flag is true; anything else falls through
            // to the error path.
            if (response != null && response.h("status")?.a() == true) {
                val msg = result.b?.h("message")?.d().orEmpty()
                fragment.simpleSheet?.let { BaseSheetFragment.showResponse(it, "Berhasil", msg, "success") }
                return
            }
            // The dialog is dismissed before validation errors are shown, so they are not hidden
            // behind it.
            fragment.simpleSheet?.dismiss()
            val errorText = result.c?.t()
            if (errorText != null) {
                DownlineNewFragment.showValidationErrors(fragment, view, errorText)
            }
        } catch (e: Exception) {
            val message = e.message ?: "Error"
            fragment.simpleSheet?.let { BaseSheetFragment.showResponse(it, "Gagal", message, "error") }
        }
    }
}
