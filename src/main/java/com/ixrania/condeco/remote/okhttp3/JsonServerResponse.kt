package com.ixrania.condeco.remote.okhttp3

/**
 * ResponseData is carried as a nullable string rather than a nested object.
 */
open class JsonServerResponse(val ResponseCode: Int, val ResponseData: String?)
