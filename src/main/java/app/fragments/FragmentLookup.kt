package app.fragments

import androidx.fragment.app.Fragment
import utils.FragmentUtils
import kotlin.reflect.KClass

/**
 * The listener of this type nearest the fragment: its parent fragments outwards, then its activity
 * (FragmentUtils.findListener); null if none.
 */
fun <T : Any> Fragment.last(type: KClass<T>): T? = FragmentUtils.findListener(this, type)
