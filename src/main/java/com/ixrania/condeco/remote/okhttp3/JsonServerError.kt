package com.ixrania.condeco.remote.okhttp3

data class JsonServerError(val ErrorCode: Int, val ErrorDescription: String?)
