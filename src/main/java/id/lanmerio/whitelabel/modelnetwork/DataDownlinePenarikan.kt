package id.lanmerio.whitelabel.modelnetwork

/**
 * A commission withdrawal.
 */
data class DataDownlinePenarikan(
    val id: Number?,
    val nominal: Number?,
    val komisi_after: Number?,
    val updated_at: String?
)
