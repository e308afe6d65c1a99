package app.databinding

import android.content.Context
import io.reactivex.rxjava3.functions.Action

/** Last step of clearing the local data on sign-out: empties the app's cache directory. */
class CacheCleaner(private val context: Context) : Action {
    override fun run() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
