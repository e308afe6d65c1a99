package permission

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionUtils {

    /** PackageManager.PERMISSION_GRANTED (0) when the app holds the permission. */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
