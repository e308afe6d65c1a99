// Replacement server support (stand-in for a device's certificate store): adds the server's root certificate to the JVM's default trust store, beside the CAs it already trusts.
package server

import java.io.File
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object ServerTrust {

    /** Writes the JVM's CAs plus [root] to a new store and makes it the default one. */
    fun trust(root: X509Certificate) {
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        val defaults = File(System.getProperty("java.home"), "lib/security/cacerts")
        if (defaults.isFile) {
            val cacerts = KeyStore.getInstance(KeyStore.getDefaultType())
            defaults.inputStream().use { cacerts.load(it, null) }
            cacerts.aliases().toList().forEach { store.setCertificateEntry(it, cacerts.getCertificate(it)) }
        }
        store.setCertificateEntry("desk-server-root", root)
        val file = File.createTempFile("desk-server-trust", ".p12").apply { deleteOnExit() }
        val password = "desk-server"
        file.outputStream().use { store.store(it, password.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // The JVM reads its default store once: later servers' roots (a new one per server) reach the
        // default context and HttpsURLConnection's socket factory, as a device's store applies to new connections.
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
        val context = SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }
        SSLContext.setDefault(context)
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }
}
