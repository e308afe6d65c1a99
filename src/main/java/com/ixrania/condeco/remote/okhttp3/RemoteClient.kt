package com.ixrania.condeco.remote.okhttp3

/**
 * The mobile API of one server address, as handed out by DefaultApiProvider.client.
 */
class RemoteClient(val mobileApi: MobileApi)
