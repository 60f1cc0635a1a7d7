package id.lanmerio.whitelabel.modelnetwork

/**
 * A prepaid transaction.
 */
data class DataPrabayar(
    val id: Number?,
    val product_name: String?,
    val destination: String?,
    val price: Number?,
    val price_selling: Number?,
    val cashback: Number?,
    val serial_number: String?,
    val status: String?,
    val message: String?,
    val created_at: String?,
    val updated_at: String?
)
