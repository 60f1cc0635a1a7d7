package id.lanmerio.whitelabel.model

/**
 * One transfer option; page is the TransferActivity action it opens.
 */
data class Transfer(
    val page: Int,
    val image: Int,
    val name: String,
    val active: Boolean
)
