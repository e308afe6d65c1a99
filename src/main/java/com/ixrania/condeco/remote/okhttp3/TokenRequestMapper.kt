package com.ixrania.condeco.remote.okhttp3

import io.reactivex.rxjava3.functions.Function

/**
 * Reads the text of a QR code scanned on the start screen (kind 8) as the pair the scanner's
 * handler takes: the text, and whether it is a sign-in code "<domain>,<session guid>". Any other
 * text is a server address. A blank code, or a sign-in code missing its domain or guid, gives an
 * empty text: the code cannot be used.
 */
class TokenRequestMapper(val scannedText: String, val kind: Int) : Function<Any, Pair<String, Boolean>> {
    override fun apply(session: Any): Pair<String, Boolean> {
        val text = scannedText.trim()
        if (!text.contains(",")) return Pair(text, false)
        val domain = text.substringBefore(",").trim()
        val guid = text.substringAfter(",").trim()
        return if (domain.isEmpty() || guid.isEmpty()) Pair("", false) else Pair("$domain,$guid", true)
    }
}
