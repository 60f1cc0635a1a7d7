package id.lanmerio.whitelabel.modelnetwork

/**
 * A deposit request. nominal_accepted is whole rupiah in text.
 */
data class DataHistoryDeposit(
    val id: Number?,
    val type: String?,
    val status: String?,
    val payment: Bank,
    val payment_number: String?,
    val nominal_request: Number?,
    val unique_topup: Number?,
    val biaya_layanan: Number?,
    val nominal_transfer: Number?,
    val nominal_accepted: String?,
    val expired_time: String?,
    val created_at: String?
)
