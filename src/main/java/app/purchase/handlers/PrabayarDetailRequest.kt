/*
 * Runs the prabayar inquiry for destinationNumber. When status is true, it turns the "data" object
 * into three Detail rows: the number, nama_pelanggan and tarif_daya. purchaseSheet receives these
 * rows and is then shown. Other replies and any exception show an error in the loader sheet.
 */
package app.purchase.handlers

import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sheet.SimpleSheet
import com.google.gson.Gson
import app.ui.BaseSheetFragment
import kotlinx.coroutines.Dispatchers

/**
 * Runs the inquiry on Dispatchers.IO in the fragment's lifecycleScope, without blocking the caller.
 */
fun PurchasePrabayarFragment.prabayarDetailRequest(
    authorization: String
) = lifecycleScope.launch {
    try {
        val response = withContext(Dispatchers.IO) {
            prabayarInquiryCall(authorization)
        }

        if (response.body()?.get("status")?.getAsBoolean() == true) {
            var details: Array<Detail>? = null

            val result = response.body()!!.get("data")

            // A missing nama_pelanggan or tarif_daya field gives null, and the Detail row takes
            // that null as is.
            val name = if(result?.getAsJsonObject()?.get("nama_pelanggan") != null) result.getAsJsonObject().get("nama_pelanggan").getAsString() else null
            val tarif = response.body()!!.get("data")?.getAsJsonObject()?.get("tarif_daya")?.getAsString()

            details = arrayOf(
                Detail("No. Pengisian", destinationNumber),
                Detail("Nama Pelanggan", name),
                Detail("Tarif Daya", tarif)
            )

            // The spread copies the array into the ArrayList that showDetails is given.
            val array = arrayListOf(*details)

            // The details are set before show is called, so the sheet opens with them already
            // filled in.
            loader?.dismiss()
            purchaseSheet?.showDetails(array)
            purchaseSheet?.show(
                requireActivity().supportFragmentManager,
                "sheet_prchase_prabayar"
            )
            return@launch
        }

        var message: String = response.body()?.get("message")?.getAsString()?:""

        if(!response.isSuccessful){
            // Only the error body's message is used here, with no description lookup. A missing
            // error body or message leaves an empty string.
            val error = Gson().fromJson(response.errorBody()?.string(), DefaultResponse::class.java)
            message = error?.message ?: ""
        }

        loader?.let { BaseSheetFragment.showResponse(it as SimpleSheet,"Gagal",message,"error") }
    }catch (e:Exception){
        val message = e.message ?: "Error"
        loader?.let { BaseSheetFragment.showResponse(it as SimpleSheet,"Gagal",message,"error") }
    }
}
