/*
 * Request body carrying the magic-link validation key for login.
 */
package com.ixrania.condeco.remote.okhttp3

data class JsonLoginWithMagicLink(
    val validationKey: String
)
