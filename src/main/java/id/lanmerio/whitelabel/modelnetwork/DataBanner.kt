package id.lanmerio.whitelabel.modelnetwork

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a banner can be built with no arguments. information_id is the
 * only nullable field and defaults to null, so a banner without an information post opens none.
 */
data class DataBanner(

    @SerializedName("id")
    val id: Int = 0,

    val created_at: String = "",

    val created_by: String = "",

    val banner: String = "",

    val information_id: String? = null,

    val title: String = "",

    val status: String = "",

    val updated_at: String = "",

    val updated_by: String = ""

)
