/*
 * Pairs a title with the list of accounts under it.
 */
package id.lanmerio.whitelabel.model

data class ListAccount(
    val title: String,
    val account: List<Account>
)
