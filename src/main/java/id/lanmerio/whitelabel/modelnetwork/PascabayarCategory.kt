package id.lanmerio.whitelabel.modelnetwork

/**
 * A postpaid category of the home menu.
 */
data class PascabayarCategory(
    val id: Number?,
    val product_id: String?,
    val product_name: String?,
    val icon: String?,
    val status: String?,
    val created_by: String?,
    val updated_by: String?,
    val created_at: String?,
    val updated_at: String?
)
