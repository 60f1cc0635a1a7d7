package app.downline.ui

import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ListDownline
import kotlinx.coroutines.withContext
import t7.n_2
import t7.*
import t7.p_2
import t7.q_2
import t7.r_2
import util.DialogHelper
import kotlinx.coroutines.Dispatchers
import ra.*

internal class DownlineListFetch(private val viewModel: DownlineViewModel, private val session: AccountViewModel) {

    suspend operator fun invoke() {
        try {
            // Marks a load in progress; it is reset to false on every exit, success or failure.
            viewModel.downlineLoading.value = true
            val authToken = session.authorization()
            val result = withContext(Dispatchers.IO){  DownlineCountFetchJob(session, authToken, viewModel, null).invokeSuspend(Unit) as w0_2<r_2>}
            // A page is read when the status flag is set or a data object came back
            val isSuccess = result.b?.h("status")?.a() == true || result.b?.h("data") is r_2
            if (isSuccess) {
                val dataJson: p_2? = result.b?.h("data")
                val dataResult = n_2().c(ListDownline::class.java, dataJson.toString())


                // Items are appended to those already held, so pages accumulate.
                viewModel.appendDownline(dataResult.data)

                val nextUrl: p_2? = result.b?.h("data")?.b()?.h("next_page_url")
                // A missing or JSON-null next_page_url means the last page, and the show-more flag
                // is left unchanged.
                if (nextUrl != null && nextUrl !is q_2) {
                    viewModel.downlineHasMore.setValue(true)
                }
            }
            viewModel.downlineLoading.value = false
        } catch (e: Exception) {
            viewModel.downlineLoading.value = false
            // Errors go to the shared session's JSON live data instead of being thrown.
            session.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
