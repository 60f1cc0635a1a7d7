package app.downline.ui

import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ListDownlineKomisi
import kotlinx.coroutines.withContext
import t7.n_2
import t7.*
import t7.p_2
import t7.q_2
import t7.r_2
import util.DialogHelper
import kotlinx.coroutines.Dispatchers
import ra.*

internal class DownlineCommissionFetch(
    private val viewModel: DownlineViewModel,
    private val session: AccountViewModel
) {

    suspend operator fun invoke() {
        try {
            // Marks a load in progress; both the normal and the exception path set it back to
            // false.
            viewModel.komisiLoading.value = true
            val token = session.authorization()
            val result = withContext(Dispatchers.IO) {
                DownlineKomisiFetchJob(session, token, viewModel, null).invokeSuspend(Unit) as w0_2<r_2>
            }
            // A page is read when the status flag is set or a data object came back
            val success = result.b?.h("status")?.a() == true ||
                    result.b?.h("data") is r_2

            if (success) {
                val dataJson: p_2? = result.b?.h("data")
                val dataResult = n_2().c(ListDownlineKomisi::class.java, dataJson.toString())
                // Commission items go through appendKomisi and add to those already held.
                viewModel.appendKomisi(dataResult.data)

                val nextUrl = result.b?.h("data")?.b()?.h("next_page_url")
                // Only a present, non-null next_page_url turns the loading flag on; it is never
                // turned off here.
                if (nextUrl != null && nextUrl !is q_2) {
                    viewModel.komisiHasMore.setValue(true)
                }
            }
            viewModel.komisiLoading.value = false
        } catch (e: Exception) {
            viewModel.komisiLoading.value = false
            // Errors go to the session's JSON live data rather than propagating.
            session.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
