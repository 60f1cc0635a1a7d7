package id.lanmerio.whitelabel.modelnetwork

/**
 * A prepaid product of an operator.
 */
data class Product(
    val id: Number?,
    val product_name: String?,
    val price: Number?,
    val cashback: Number?,
    val status: String?,
    val description: String?,
    val zona: String?,
    val syarat: String?
)
