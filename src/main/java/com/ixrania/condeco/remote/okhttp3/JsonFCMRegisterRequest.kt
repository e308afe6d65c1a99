/*
 * Request body that wraps a JsonDeviceRegisterRequest under the property deviceRegisterRequest.
 */
package com.ixrania.condeco.remote.okhttp3

data class JsonFCMRegisterRequest(val deviceRegisterRequest: JsonDeviceRegisterRequest)
