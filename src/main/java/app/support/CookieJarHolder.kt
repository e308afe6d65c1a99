package app.support

import android.content.Context
import com.ixrania.condeco.remote.okhttp3.EncryptedCookieJar
import java.util.concurrent.atomic.AtomicReference

object CookieJarHolder {
    val reference = AtomicReference<EncryptedCookieJar?>(null)

    // Creates the shared cookie jar once; if another thread set one first, that one is returned.
    fun getCookieJar(context: Context): EncryptedCookieJar {
        val cached = reference.get()
        if (cached != null) return cached

        // Several threads may each build a jar here; only the one stored in the reference is used.
        val created = EncryptedCookieJar(context)
        while (true) {
            if (reference.compareAndSet(null, created)) return created
            // Loops if the reference is null again between the failed set and this read.
            reference.get()?.let { return it }
        }
    }
}
