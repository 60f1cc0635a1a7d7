/*
 * Server answer with a status flag and a list of Pascabayar entries.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ResponsePascabayar(
    val status: Boolean?,
    val data: List<Pascabayar>
)
