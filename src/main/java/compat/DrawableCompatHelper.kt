package compat

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** A drawable (or colour) resource in [theme] (null: no theme). */
object DrawableCompatHelper {
    @JvmStatic
    fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, id, theme)

    @JvmStatic
    fun get(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = getDrawable(resources, id, theme)
}
