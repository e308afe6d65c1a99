package com.ixrania.condeco.remote.okhttp3

/**
 * Property names are the JSON keys; ResponseData and Result may be null.
 */
class JsonAuthenticateUserSecureResponse (
		val ResponseCode: Int,
		val ResponseData: String?,
		val Result: JsonLoginResult?
)
