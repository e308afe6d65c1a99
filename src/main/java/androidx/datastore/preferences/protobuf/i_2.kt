package androidx.datastore.preferences.protobuf

import android.util.Log
import retrofit2.HttpException

/**
 * The app's helpers that the shrinker moved into this package (they are not part of DataStore):
 * the tail of a generated toString (k), one step of a generated hashCode (c), and the report of a
 * failed API call, which answers its HTTP status (d).
 */
object i_2 {

    @JvmStatic
    fun k(text: StringBuilder, value: Boolean, suffix: String): String =
        text.append(value).append(suffix).toString()

    @JvmStatic
    fun c(value: Any?, state: Int, seed: Int): Int = ((value?.hashCode() ?: 0) + state) * seed

    @JvmStatic
    fun d(error: HttpException, path: String, details: String, status: String): Int {
        Log.e("API", "$path failed with HTTP $status: $details", error)
        return error.code()
    }
}
