package id.lanmerio.whitelabel.model

/**
 * A product category tile on the home screen, with the same fields as PrabayarCategory so its JSON
 * reads back as one.
 */
data class HomeProduct(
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
