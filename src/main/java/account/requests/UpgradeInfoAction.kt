/*
 * Loads the premium upgrade prices and fills the upgrade screen with them. On a true status it
 * reads three amounts from "data" and formats each with AppUtils.formatRupiah. It writes two of
 * them into labels and one into the submit button, wires the button to requestUpgrade, and then
 * dismisses the sheet. On failure the sheet shows an error message. An exception dismisses the
 * sheet and reports to the view model.
 */
package account.requests

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import id.lanmerio.sp21259.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import retrofit2.Response
import app.ui.BaseSheetFragment
import util.AppUtils
import util.DialogHelper

suspend fun AccountUpgradeFragment.upgradeInfoAction(
    root: View
) {
    try {
        val response = withContext(Dispatchers.IO) {
            UpgradePricesRequest(this@upgradeInfoAction, null).invokeSuspend(Unit) as Response<JsonObject>
        }

        if (response.body()?.get("status")?.getAsBoolean() == true) {
            val upgradeData = response.body()?.get("data")

            upgradeData?.let {
                val data = it.getAsJsonObject()

                // data.get returns null for a missing key, and getAsLong on that null throws, so
                // control reaches the catch block before any view changes.
                val komisDownline = data.get("komisi_transaction_referral_premium")
                val bonusDownline = data.get("komisi_upgrade_premium_from_referral")
                val costUpgrade = data.get("biaya_upgrade_premium")

                val textReferral = "Komisi Downline ${AppUtils.formatRupiah(komisDownline.getAsLong(), true)}"
                val textBonus = "Bonus Downline ${AppUtils.formatRupiah(bonusDownline.getAsLong(), true)}"
                val textCost = "Upgrade Seharga ${AppUtils.formatRupiah(costUpgrade.getAsLong(), true)}"

                // findViewById returns null if the layout lacks the id, and the safe calls then
                // skip that view.
                val txvKomisiDownline = root.findViewById<TextView>(R.id.txvKomisiDownline)
                txvKomisiDownline?.setText(textReferral)

                val txvKomisiBonus = root.findViewById<TextView>(R.id.txvKomisiBonus)
                txvKomisiBonus?.setText(textBonus)

                val btnUpgradeAccount = root.findViewById<MaterialButton>(R.id.submit)
                btnUpgradeAccount?.setText(textCost)
                // The button stays disabled until requestUpgrade invokes its callback, so repeated
                // taps cannot start overlapping upgrades.
                btnUpgradeAccount?.setOnClickListener { button ->
                    button.isEnabled = false
                    requestUpgrade {
                        button.isEnabled = true
                    }
                }
            }

            // The sheet is dismissed even when "data" is null and no view was filled.
            val dialog = sheet
            dialog?.dismiss()
        } else {
            var message = response.body()?.get("message")?.getAsString() ?: ""
            if (!response.isSuccessful) {
                val error = response.errorBody()
                val responseModel =
                    Gson().fromJson(
                        error?.string(),
                        ErrorResponse::class.java
                    )

                // For HTTP failures the message comes from the error body read as ErrorResponse,
                // falling back to empty.
                message = responseModel?.message ?: ""
            }

            sheet?.let { dialog ->
                BaseSheetFragment.showResponse(
                    dialog,
                    "Gagal",
                    message,
                    "error"
                )
            }
        }
    } catch (ex: Exception) {
        sheet?.dismiss() //close dialog
        accountViewModel.setJsonLiveData(DialogHelper.errorToJson(ex))
    }
}
