/*
 * Fetches the report categories with the account token and fills the sheet's help adapter with one
 * Detail per category, built from its key and label. A false or missing status shows a failure on
 * the loading sheet, and when the HTTP call failed the error body's message replaces the body's.
 * An exception dismisses the sheet and posts the error as JSON to the account view model.
 */
package app.task

import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.BaseSheetFragment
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
            val response = withContext(Dispatchers.IO) {
                ReportLoader(fragment, token, null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val jsonObject = response.body()

            // A null body counts as failure, so a non-2xx response with no body still reaches the
            // error-body branch.
            if (jsonObject == null || jsonObject?.get("status") == null || !jsonObject?.get("status")!!.asBoolean) {
                var message = jsonObject?.get("message")?.asString ?: ""
                if (!response.isSuccessful) {
                    val error = Gson()
                        .fromJson(response.errorBody()?.string(), ErrorResponse::class.java) as ErrorResponse?
                    message = error?.message ?: ""
                }

                fragment.loadingSheet?.let {
                    BaseSheetFragment.showResponse(it, "Gagal", message, "error")
                }
                return
            }
            // The loading sheet is dismissed only on success; the failure branch keeps it open to
            // show the message.
            fragment.loadingSheet?.dismiss()
            //clear list

            val listCategories =  Gson().fromJson( "$jsonObject", ResponseReport::class.java) as ResponseReport
            // With no categories the method returns without clearing, so rows from an earlier load
            // stay in the list.
            listCategories.categories?.let {
                val adapter = fragment.getSheet().helpAdapter
                (adapter.items as ArrayList<Any?>).clear()
                adapter.notifyDataSetChanged()
                it.forEach { report ->
                    val detail = Detail(report.key, report.label)
                    // position is the size before the add, so each notify covers the newly appended row.
                    val position = adapter.getItemCount()
                    (adapter.items as ArrayList<Any?>).add(detail)
                    adapter.notifyItemInserted(position)
                }
            } ?: return

        } catch (e: Exception) {
            fragment.loadingSheet?.dismiss()
            fragment.accountViewModel.setJsonLiveData(DialogHelper.errorToJson(e))
        }
    }

}
