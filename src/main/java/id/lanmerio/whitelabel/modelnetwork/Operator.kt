package id.lanmerio.whitelabel.modelnetwork

/**
 * A prepaid operator; prefix is the number prefix it was found by.
 */
data class Operator(
    val id: Number?,
    val product_name: String?,
    val icon: String?,
    val protect: String?,
    val prefix: String?
)
