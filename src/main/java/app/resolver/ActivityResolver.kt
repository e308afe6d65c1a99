package app.resolver

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.microsoft.intune.mam.client.content.pm.PackageManagementBehaviorTiramisu
import java.util.function.Supplier

/**
 * The app's package queries as Intune MAM routes them: the API 33 behaviour, made once on first
 * use, and the older query with int flags.
 */
object ActivityResolver {
    private val behavior by lazy { PackageManagementBehaviorTiramisu() }

    @JvmField
    val tiramisuBehavior: Supplier<Any> = Supplier { behavior }

    @JvmStatic
    fun queryIntentActivities(packageManager: PackageManager, intent: Intent, flags: Int): List<ResolveInfo> =
        packageManager.queryIntentActivities(intent, flags)
}
