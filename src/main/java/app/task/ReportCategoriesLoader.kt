package app.task

import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment as ResponseDialog
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseReport
import id.lanmerio.whitelabel.view.helper.ReportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.DialogHelper

class ReportCategoriesLoader(
    private val fragment: ReportFragment
) {

    suspend fun load() {
        try {

            val token = fragment.accountViewModel.authorization()
            val callback = withContext(Dispatchers.IO) {
                ReportLoader(fragment, token, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val jsonObject = callback.body() as JsonObject?

            if (jsonObject == null || jsonObject?.get("status") == null || !jsonObject?.get("status")!!.asBoolean) {
                var message = jsonObject?.get("message")?.asString ?: ""
                if (!callback.isSuccessful) {
                    val res = Gson()
                        .fromJson(callback.errorBody()?.string(), ErrorResponse::class.java) as ErrorResponse?
                    message = res?.message ?: ""
                }

                fragment.loadingSheet?.let {
                    ResponseDialog.showResponse(it, "Gagal", message, "error")
                }
                return
            }
            fragment.loadingSheet?.dismiss()
            //clear list

            val listCategories =  Gson().fromJson( "$jsonObject", ResponseReport::class.java) as ResponseReport
            listCategories.categories?.let {
                val e = fragment.getSheet().helpAdapter
                // The list is cleared and redrawn first, so old categories never mix with new
                // ones.
                (e.items as ArrayList<Any?>).clear()
                e.notifyDataSetChanged()
                it.forEach { report ->
                    val detail = Detail(report.key, report.label)
                    // i is the size before the add, so each notify covers the newly appended row.
                    val i = e.getItemCount()
                    (e.items as ArrayList<Any?>).add(detail)
                    e.notifyItemInserted(i)
                }
            } ?: return

        } catch (e: Exception) {
            // The loading sheet is closed on failure too, so it is never left open.
            fragment.loadingSheet?.dismiss()
            fragment.accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }

}
