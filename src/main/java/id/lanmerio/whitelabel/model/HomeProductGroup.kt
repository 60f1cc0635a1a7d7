package id.lanmerio.whitelabel.model

/**
 * page is the PurchaseActivity action its products open.
 */
data class HomeProductGroup(
    val category: String,
    val list: List<HomeProduct>,
    val page: Int
)
