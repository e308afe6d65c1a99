package offline

import android.content.Context

/**
 * The application context that the Intune MAM offline support runs in while no company portal
 * is installed.
 */
class OfflineContext(val context: Context)
