package id.lanmerio.whitelabel.modelnetwork

/**
 * One information post.
 */
data class Info(
    val id: Number?,
    val title: String?,
    val image: String?,
    val content: String?,
    val created_at: String?
)
