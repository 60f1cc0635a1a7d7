package id.lanmerio.whitelabel.modelnetwork

/**
 * A postpaid transaction. bill_total_tagihan is whole rupiah in text.
 */
data class DataPascabayar(
    val id: Number?,
    val product_name: String?,
    val no_pelanggan: String?,
    val bill_tagihan: Number?,
    val bill_total_tagihan: String?,
    val cashback: Number?,
    val serial_number: String?,
    val status: String?,
    val message: String?,
    val created_at: String?,
    val updated_at: String?
)
