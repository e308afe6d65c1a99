// The app's own cipher (shrunk name j_2), written from its callers: AES in CBC mode with PKCS5 padding, the key the
// SHA-256 digest of the key text, the IV the first 16 bytes of the SHA-256 digest of the IV text, the result Base64
// text (its callers trim it). Only its encrypt side is written: its decrypt side also decodes the keys the app hides
// in its own code, and this project writes no such decoder (README), so it refuses.
package android.support.v4.media.session

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class j_2(private val key: String, private val iv: String) {
    /** Decrypts [value]: not available in this build (see above). */
    fun i(value: String): String = throw UnsupportedOperationException("the app's cipher does not decrypt in this build")

    /** Encrypts [value] (UTF-8). */
    fun k(value: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(sha256(key), "AES"), IvParameterSpec(sha256(iv).copyOf(16)))
        return Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }

    private fun sha256(text: String): ByteArray = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
}
