package app.transfer

import android.util.Log
import app.main.AccountViewModel
import id.lanmerio.whitelabel.modelnetwork.ResponseBankTransfer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.JsonObject
import util.DialogHelper
import retrofit2.Response

/**
 * Loads the bank transfer page into viewModel.banks; failures go to the shared error dialog
 * through account.
 */
class FetchBankTransfersJob(
    private val account: AccountViewModel,
    private val viewModel: TransferViewModel
) {
    suspend fun run() {
        try {
            val token = account.authorization()
            val response = withContext(Dispatchers.IO) { BankTransfersCoroutine(account, token, null).invokeSuspend(Unit) as Response<JsonObject> }
            val json = Gson().fromJson(response.body().toString(), ResponseBankTransfer::class.java)
            // A response without data leaves banks untouched instead of clearing it.
            json.data?.let { items ->
                viewModel.banks.setValue(items)
            }
        }catch (e: Exception){
            Log.e("fetch", e.message.toString())
            // The dialog receives the exception converted to JSON; the log line above only records
            // the message.
            account.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }
}
