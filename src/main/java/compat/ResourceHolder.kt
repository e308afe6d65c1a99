package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks, and the lock that bindings take while they read colours. */
object ResourceHolder {
    @JvmField
    val lock = Any()

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for [permission]. */
    @JvmStatic
    fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
