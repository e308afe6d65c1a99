/*
 * Negotiates ALPN through the SSLSocket application-protocol API: setProtocols writes the offered
 * protocol names into the socket's parameters before the handshake, and selectProtocol reads back
 * the one the handshake chose.
 */
package tls.alpn

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class AlpnJdk9Platform : TlsPlatform() {

    override fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val sslParameters = sslSocket.sslParameters
        // HTTP/1.0 is dropped from the offer, so [HTTP_1_0, HTTP_1_1, HTTP_2] becomes ["http/1.1",
        // "h2"]; the parameters are edited and set back because getSSLParameters returns a copy.
        sslParameters.applicationProtocols =
            protocols
                .filter { it !== Protocol.HTTP_1_0 }
                .map { it.toString() }
                .toTypedArray()
        sslSocket.sslParameters = sslParameters
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        return try {
            when (val protocol = sslSocket.applicationProtocol) {
                // Null and empty both become null, and a socket that does not support the call
                // throws UnsupportedOperationException, which also gives null.
                null, "" -> null
                else -> protocol
            }
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    companion object {
        @JvmField
        val supportsAlpn: Boolean =
            System.getProperty("java.specification.version")?.toIntOrNull()?.let { it >= 9 }
                ?: try {
                    // Version unknown: require the presence of SSLSocket#getApplicationProtocol.
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    true
                } catch (e: NoSuchMethodException) {
                    false
                }
    }
}
