/*
 * Server answer with a status flag and the contact-center list.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ResponseContactCenter(
    val status: Boolean?,
    val data: List<ContactCenter>
)
