package app.downline.ui

import app.ui.BaseSheetFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment
import kotlinx.coroutines.withContext
import t7.n_2
import t7.*
import t7.r_2
import kotlinx.coroutines.Dispatchers
import ra.*

internal class DownlineWithdrawSubmit(
    private val fragment: DownlineWithdrawFragment,
    private val nominal: String,
    private val password: String
) {

    /**
     * Any exception, including one from the fetch job, ends in a "Gagal" sheet carrying the
     * exception message.
     */
    suspend operator fun invoke() {
        try {
            val payload = r_2().apply {
                g("nominal", nominal)
                g("password", password)
            }
            val token = fragment.getAccountViewModel().authorization()
            val result = withContext(Dispatchers.IO) {
                DownlineWithdrawFetchJob(fragment, token, payload, null).invokeSuspend(Unit) as w0_2<r_2>
            }
            val msg = result.b?.h("message")?.d().orEmpty()
            if (result.b?.h("status")?.a() == true) {
                fragment.simpleSheet?.let { BaseSheetFragment.showResponse(it, "Berhasil", msg, "success") }
                return
            }
            var failMessage = result.b?.h("message")?.d().orEmpty()
            // When result.a.X is false the body is re-read from result.c as a DefaultResponse, so
            // its message replaces the one from result.b.
            if (!result.a.X) {
                val errorMessage = result.c?.t()

                val defaultResponse: DefaultResponse? = n_2().c(
                    DefaultResponse::class.java,
                    errorMessage
                )
                // A null parse gives an empty message rather than a crash.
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
