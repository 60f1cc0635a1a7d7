package id.lanmerio.whitelabel.modelnetwork

/**
 * A transfer to a bank account, as the history lists it.
 */
data class TransferBank(
    val id: Number?,
    val product_name: String?,
    val no_rekening: String?,
    val nominal: String?,
    val status: String?,
    val created_at: String?
)
