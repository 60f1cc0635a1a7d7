package id.lanmerio.whitelabel.modelnetwork

/**
 * One page of downline members.
 */
data class ListDownline(
    val data: List<DataDownline>
)
