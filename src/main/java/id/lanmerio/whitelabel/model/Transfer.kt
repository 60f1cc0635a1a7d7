package id.lanmerio.whitelabel.model

/**
 * One transfer option; nevigation is the TransferActivity action it opens.
 */
data class Transfer(
    val nevigation: Int,
    val image: Int,
    val name: String,
    val active: Boolean
)
