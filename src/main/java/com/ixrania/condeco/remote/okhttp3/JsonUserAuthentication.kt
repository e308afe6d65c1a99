package com.ixrania.condeco.remote.okhttp3

data class JsonUserAuthentication(
        val UserName: String,
        val Password: String,
        val ConnectionType: Int,
        val CallingFrom: Int,
        val IsFromMobile: Int) {
}
