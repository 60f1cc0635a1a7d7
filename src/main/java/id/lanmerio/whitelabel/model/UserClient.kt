package id.lanmerio.whitelabel.model

/**
 * The signed-in user as the screens see it: filled from the sign-in and sign-up forms, then from
 * the account JSON. Every field starts null.
 */
data class UserClient(
    var username: String? = null,
    var phoneNumber: String? = null,
    var password: String? = null,
    var passwordRepeat: String? = null,
    var referral: String? = null,
    var premium: String? = null,
    var saldo: String? = null,
    var komisi: String? = null,
    var pinSet: String? = null,
    var verify: String? = null
)
