package com.bumptech.glide

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The app's base class that the shrinker moved into this package: the popup view states extend
 * it, and so does the font callback, which gets the loaded typeface (p) or the failure reason (o).
 * k loads a drawable sized for an inline text icon.
 */
open class d_2 {

    /** The font could not be loaded; reason is the font provider's failure code. */
    open fun o(reason: Int) {}

    /** The font was loaded. */
    open fun p(typeface: Typeface) {}

    companion object {
        /** The drawable resId with its bounds set to a size × size square, or null when absent. */
        @JvmStatic
        fun k(context: Context, resId: Int, size: Float): Drawable? =
            if (resId == 0) null else ContextCompat.getDrawable(context, resId)?.apply { setBounds(0, 0, size.toInt(), size.toInt()) }
    }
}
