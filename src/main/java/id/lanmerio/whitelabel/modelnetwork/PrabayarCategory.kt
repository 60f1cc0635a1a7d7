package id.lanmerio.whitelabel.modelnetwork

/**
 * A prepaid category of the home menu; withPrefix says whether its number picks the operator.
 */
data class PrabayarCategory(
    val id: Number?,
    val product_id: String?,
    val product_name: String?,
    val withPrefix: String?,
    val icon: String?,
    val status: String?,
    val available_for_demo: String?,
    val created_by: String?,
    val updated_by: String?,
    val created_at: String?,
    val updated_at: String?
)
