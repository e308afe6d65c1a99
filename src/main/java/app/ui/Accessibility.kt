package app.ui

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import utils.FragmentUtils

fun Context.isAccessibilityEnabled(): Boolean = FragmentUtils.isAccessibilityEnabled(this)

/** The state that screen readers announce apart from the view's label (on/off, collapsed). */
fun View.setDescription(state: CharSequence?) = ViewCompat.setStateDescription(this, state)

fun View.clearDescription() = ViewCompat.setStateDescription(this, null)
