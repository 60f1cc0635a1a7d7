package id.lanmerio.whitelabel.modelnetwork

/**
 * A transfer to another member in full. nominal is whole rupiah in text.
 */
data class TransferSesamaDetail(
    val id_transaction: String?,
    val time: String?,
    val transfer_method: String?,
    val to_customer: TransferSesamaMember?,
    val nominal: String?,
    val fee: Number?,
    val total: Number?,
    val status: String?
)
