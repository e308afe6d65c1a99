package offline

import android.content.Context
import android.content.ContextWrapper

/**
 * The application context that the Intune MAM offline support runs in while no company portal
 * is installed.
 */
class OfflineContext(context: Context) : ContextWrapper(context)
