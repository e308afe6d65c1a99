package app.security

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Keeps a random 32-byte key per alias in the "secure" preferences, wrapped with an AES key of the
 * Android key store under the same alias.
 */
object SecureKeyStore {
    private const val KEY_STORE = "AndroidKeyStore"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    /**
     * Makes a new key for [alias], stores it wrapped and returns it.
     */
    fun generate(context: Context, alias: String): ByteArray {
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, generator.generateKey())
        val wrapped = cipher.iv + cipher.doFinal(key)
        synchronized(SecureStorageLock.lock) {
            context.getSharedPreferences("secure", 0).edit()
                .putString(alias, Base64.encodeToString(wrapped, Base64.NO_WRAP)).apply()
        }
        return key
    }

    /**
     * Returns the key stored for [alias]; throws IllegalStateException when it is missing or can no
     * longer be unwrapped.
     */
    fun load(context: Context, alias: String): ByteArray {
        val stored = synchronized(SecureStorageLock.lock) {
            context.getSharedPreferences("secure", 0).getString(alias, null)
        } ?: throw IllegalStateException("No key stored for $alias")
        try {
            val wrapped = Base64.decode(stored, Base64.NO_WRAP)
            val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
            val secretKey = keyStore.getKey(alias, null) as SecretKey
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, wrapped, 0, 12))
            return cipher.doFinal(wrapped, 12, wrapped.size - 12)
        } catch (e: Exception) {
            throw IllegalStateException("The key stored for $alias cannot be read", e)
        }
    }
}
