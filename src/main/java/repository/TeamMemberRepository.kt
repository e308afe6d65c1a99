package repository

import android.content.Context
import android.net.Uri
import app.prefs.AppPreferences
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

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
        // okhttp, as the app's other calls, so the trust store in force at the call is the one read.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response -> file.outputStream().use { response.body!!.byteStream().copyTo(it) } }
        Uri.fromFile(file)
    }
}
