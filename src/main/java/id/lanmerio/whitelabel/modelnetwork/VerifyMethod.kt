/*
 * One verification method by id and name, as ResponseVerifyMethod lists them.
 */
package id.lanmerio.whitelabel.modelnetwork

data class VerifyMethod(
    val id: Number?,
    val name: String?
)
