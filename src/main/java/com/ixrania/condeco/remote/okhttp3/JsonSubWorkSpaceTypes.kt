/*
 * Holds wsTypeID and wsTypeName, whose JSON keys are the property names themselves.
 */
package com.ixrania.condeco.remote.okhttp3

data class JsonSubWorkSpaceTypes(
    val wsTypeID: Int,
    val wsTypeName: String
)
