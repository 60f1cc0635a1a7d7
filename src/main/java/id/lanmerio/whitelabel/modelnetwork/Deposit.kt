package id.lanmerio.whitelabel.modelnetwork

/**
 * A deposit just requested: enough to load its detail.
 */
data class Deposit(
    val id: Number?,
    val type: String?
)
