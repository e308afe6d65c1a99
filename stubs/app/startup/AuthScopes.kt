// Stand-in for the Microsoft sign-in scopes of the app's MSAL configuration (MSAL is not booted in this build): the basic profile scope.
package app.startup

object AuthScopes {
    val scopes: Array<String> = arrayOf("User.Read")
}
