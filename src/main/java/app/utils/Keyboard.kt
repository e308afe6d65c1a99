package app.utils

import android.view.View
import utils.FragmentFinder

/** Hides the soft keyboard that this view's window shows. */
fun View.hideKeyboard() = FragmentFinder.hideKeyboard(this)
