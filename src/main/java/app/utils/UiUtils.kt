package app.utils

import android.content.Context
import android.content.res.Resources
import app.R

/**
 * A person's colour: each key (a user id) picks one palette entry, for the initials badge's text and
 * its background's theme. Int.MAX_VALUE stands for nobody in particular and takes the neutral
 * colour.
 */
object UiUtils {
    private val colors = intArrayOf(R.color.own, R.color.visitor, R.color.free, R.color.selected, R.color.booked, R.color.colorAccent1)
    private val themes = intArrayOf(
        R.style.AvatarPalette0, R.style.AvatarPalette1, R.style.AvatarPalette2,
        R.style.AvatarPalette3, R.style.AvatarPalette4, R.style.AvatarPalette5,
    )

    @JvmStatic
    fun getColorRes(key: Int): Int = if (key == Int.MAX_VALUE) R.color.unknown else colors[Math.floorMod(key, colors.size)]

    /** The context's theme with the key's palette colour as its accent. */
    @JvmStatic
    fun getTheme(key: Int, context: Context): Resources.Theme =
        context.resources.newTheme().apply {
            setTo(context.theme)
            if (key != Int.MAX_VALUE) applyStyle(themes[Math.floorMod(key, themes.size)], true)
        }
}
