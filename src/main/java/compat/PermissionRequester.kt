package compat

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Asks the user for [permissions]; the answer comes to the activity's onRequestPermissionsResult. */
object PermissionRequester {
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)

    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, requestCode: Int) =
        requestPermissions(activity, permissions, requestCode)
}
