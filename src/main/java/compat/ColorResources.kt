/*
 * Resolves colour resource ids through ResourcesCompat; an id that names no colour throws
 * Resources.NotFoundException.
 */
package compat

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** A colour resource in [theme] (null: no theme). */
object ColorResources {
    @JvmStatic
    fun getColor(resources: Resources, id: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(resources, id, theme)

    /**
     * Another name for getColor, returning exactly what it returns for the same arguments.
     */
    @JvmStatic
    fun get(resources: Resources, id: Int, theme: Resources.Theme?): Int = getColor(resources, id, theme)
}
