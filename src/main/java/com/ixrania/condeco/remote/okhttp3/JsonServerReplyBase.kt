package com.ixrania.condeco.remote.okhttp3

/**
 * Open so that replies can extend it; the property names Success and Error double as JSON keys.
 */
open class JsonServerReplyBase(val Success: Boolean, val Error: JsonServerError)
