package P4

import android.content.Context

/**
 * The app's module-version contract that the shrinker moved into this package: c answers the
 * version of the named module found on the device (flag: whether to load it), e the version the
 * app ships.
 */
interface a_2 {
    fun c(context: Context, name: String, flag: Boolean): Int

    fun e(context: Context, name: String): Int
}
