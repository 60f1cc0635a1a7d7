/*
 * Server answer for products: status flag and nullable product list.
 */
package id.lanmerio.whitelabel.modelnetwork

data class ResponseProduct(
    val status: Boolean?,
    val data: List<Product>?
)
