package app.utils

import android.view.View
import utils.FragmentUtils

/** What screen readers say a tap on this view does. */
fun View.setAccessibilityText(label: CharSequence?) = FragmentUtils.setClickLabel(this, label)

/** The row no longer takes taps. */
fun View.setDisabled() = FragmentUtils.markDisabled(this)
