/*
 * Server answer for verification methods: status flag and nullable list.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ResponseVerifyMethod(
    val status: Boolean?,
    val data: List<VerifyMethod>?
)
