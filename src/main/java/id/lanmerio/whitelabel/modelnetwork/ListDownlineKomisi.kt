package id.lanmerio.whitelabel.modelnetwork

/**
 * One page of commission entries.
 */
data class ListDownlineKomisi(
    val data: List<DataDownlineKomisi>
)
