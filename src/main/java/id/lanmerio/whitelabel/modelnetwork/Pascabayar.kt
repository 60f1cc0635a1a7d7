package id.lanmerio.whitelabel.modelnetwork

/**
 * A postpaid product (biller).
 */
data class Pascabayar(
    val id: Number?,
    val product_name: String?,
    val description: String?
)
