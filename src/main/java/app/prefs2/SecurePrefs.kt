package app.prefs2

import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import io.reactivex.rxjava3.core.Observable
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

class SecurePrefs(prefs: EncryptedSharedPreferences) {
    val prefs: SharedPreferences = prefs
    val editorRef = AtomicReference<SharedPreferences.Editor?>()

    /** The underlying preferences, for reads with a default of the caller's. */
    val sharedPreferences: SharedPreferences get() = prefs

    /** The editor that holds the changes staged since they were last applied, if any. */
    val pendingEditor: AtomicReference<SharedPreferences.Editor?> get() = editorRef

    fun editor(): SharedPreferences.Editor = editor

    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    // One editor is shared; the first one stored wins if several threads race.
    val editor: SharedPreferences.Editor
        get() {
            var editor = editorRef.get()
            if (editor == null) {
                editor = prefs.edit()
                // The loop ends once this thread stores its editor or sees another thread's
                // editor. In that case this thread's own editor is dropped.
                while (!editorRef.compareAndSet(null, editor)) {
                    if (editorRef.get() != null) {
                        editor = editorRef.get()!!
                        break
                    }
                }
            }
            return editor!!
        }

    fun getSerializable(key: String): Serializable? {
        // A missing key returns null before any Base64 decoding is attempted.
        val str = prefs.getString(key, null) ?: return null
        return try {
            val bytes = Base64.decode(str, Base64.DEFAULT)
            // Any decode or deserialization failure, or a result that is not Serializable, yields
            // null instead of throwing.
            ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as? Serializable
        } catch (e: Exception) {
            null
        }
    }

    fun contains(key: String): Boolean = prefs.contains(key)

    fun getString(key: String): String {
        // A missing key gives the empty string, never null.
        return prefs.getString(key, "") ?: ""
    }

    /** The stored string for [key] (getString), as the magic-link request reads the device key. */
    fun getValue(key: String): String = getString(key)

    /** The stored string for [key], or [defValue] when none is stored (getStringOrDefault). */
    fun getString(key: String, defValue: String): String = getStringOrDefault(key, defValue)

    fun getStringOrDefault(key: String, defValue: String): String {
        return prefs.getString(key, defValue) ?: ""
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }

    /** The stored flag for [key], read when subscribed. */
    fun observe(key: String): Observable<Boolean> = Observable.fromCallable { getBoolean(key) }
}
