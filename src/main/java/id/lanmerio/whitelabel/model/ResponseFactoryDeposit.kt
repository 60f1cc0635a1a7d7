/*
 * Holds a deposit with its status text, image value and details.
 */
package id.lanmerio.whitelabel.model

import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit

data class ResponseFactoryDeposit(
    val img: Int,
    val status: String,
    val data: List<Detail>,
    val deposit: DataHistoryDeposit
)
