package id.lanmerio.whitelabel.modelnetwork

/**
 * A transfer to another member, as the history lists it. nominal is whole rupiah in text.
 */
data class TransferSesama(
    val id: Number?,
    val date: String?,
    val transfer_method: String?,
    val to_customer: TransferSesamaMember?,
    val nominal: String?,
    val status: String?
)
