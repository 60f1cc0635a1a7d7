package id.lanmerio.whitelabel.modelnetwork

/**
 * One page of commission withdrawals.
 */
data class ListDownlinePenarikan(
    val data: List<DataDownlinePenarikan>
)
