package app.transfer

import android.util.Log
import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ResponseBankTransfer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.JsonParser
import t7.r_2
import util.DialogHelper
import ra.*

/**
 * Loads the bank transfer page into viewModel.pageData; failures go to the shared error dialog
 * through api.
 */
class FetchBankTransfersJob(
    private val api: AccountViewModel,
    private val viewModel: TransferViewModel
) {
    suspend fun run() {
        try {
            val token = api.authorization()
            val response = withContext(Dispatchers.IO) { BaseUrlCoroutine(api, token, null).invokeSuspend(Unit) as w0_2<r_2> }
            val json = JsonParser().fromJson(ResponseBankTransfer::class.java, response.body.toString())
            // A response without data leaves pageData untouched instead of clearing it.
            json.data?.let { items ->
                viewModel.pageData.setValue(items)
            }
        }catch (e: Exception){
            Log.e("fetch", e.message.toString())
            // The dialog receives the exception converted to JSON; the log line above only records
            // the message.
            api.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
