package cookies

import okhttp3.Cookie

/** The key a persisted cookie is stored under: one entry per domain, path and name. */
val Cookie.cookieKey: String
    get() = "${if (secure) "https" else "http"}://$domain$path|$name"
