package app.ui

import android.content.Context
import android.content.res.Resources
import app.utils.UiUtils

/** The theme of the person whose user id this is (see UiUtils). */
fun Int.resolveTheme(context: Context): Resources.Theme = UiUtils.getTheme(this, context)
