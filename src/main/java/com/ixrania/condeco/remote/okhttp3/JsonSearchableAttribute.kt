package com.ixrania.condeco.remote.okhttp3

data class JsonSearchableAttribute(
    val AttributeId: Int,
    val DisplayName: String,
    val Abbreviation: String,
    val WSTypeId: Int?
)
