package com.ixrania.condeco.remote.okhttp3

data class JsonCountry(val Id: Int, val Name: String, val Locations: Collection<JsonLocation>)
