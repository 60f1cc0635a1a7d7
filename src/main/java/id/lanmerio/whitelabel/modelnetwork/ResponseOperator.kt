/*
 * Server answer for operators: status flag and nullable operator list.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ResponseOperator(
    val status: Boolean?,
    val data: List<Operator>?
)
