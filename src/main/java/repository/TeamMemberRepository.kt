package repository

import android.content.Context
import android.net.Uri
import app.prefs.AppPreferences
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.net.URL

/**
 * Fetches a floor plan's image from the booking server into the app's cache and hands out the
 * file's Uri. The plan's path is relative to the server address the user signed in to.
 */
object TeamMemberRepository {
    @JvmStatic
    fun loadFloorPlan(context: Context, path: String): Single<Uri> = Single.fromCallable {
        val url = if (path.startsWith("http")) path
        else AppPreferences(context).serverUrl.trimEnd('/') + "/" + path.trimStart('/')
        val file = File(File(context.cacheDir, "floorplans"), path.trim('/').replace('/', '_'))
        file.parentFile?.mkdirs()
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        Uri.fromFile(file)
    }
}
