/*
 * Mutable data holder for the app name, theme and logo strings, plus a nullable login state and
 * nullable user info.
 */
package id.lanmerio.whitelabel.model

data class ApplicationClient(
        var appName: String,
        var appTheme: String,
        var appLogo: String,
        var appLogoWhite: String,
        var appLogoColor: String,
        var loginState: Boolean?,
        var userInfo: UserClient?
)
