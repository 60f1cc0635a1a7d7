/*
 * Holds a loader's state flag, title, message and image string.
 */
package id.lanmerio.whitelabel.view.print

data class DataLoader(
    val state: Boolean,
    val title: String?,
    val message: String?,
    val img:String,
)
