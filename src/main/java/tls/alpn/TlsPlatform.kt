package tls.alpn

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * TLS platform without ALPN: protocols are not advertised and none is read back. Platforms that
 * support ALPN override both calls.
 */
open class TlsPlatform {

    open fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    }

    open fun selectProtocol(sslSocket: SSLSocket): String? = null
}
