/*
 * A contact entry: name, identifying number and redirect URL, all nullable.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ContactCenter(
    val name: String?,
    val id_number: String?,
    val url_redirect: String?
)
