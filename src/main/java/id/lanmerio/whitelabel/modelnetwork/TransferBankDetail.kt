package id.lanmerio.whitelabel.modelnetwork

/**
 * A transfer to a bank account in full. The amounts are whole rupiah in text.
 */
data class TransferBankDetail(
    val id: Number?,
    val product_name: String?,
    val no_rekening: String?,
    val nama_rekening: String?,
    val nominal: String?,
    val fee_admin: String?,
    val total: String?,
    val status: String?,
    val message: String?,
    val created_at: String?
)
