package app.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import utils.FragmentUtils
import kotlin.reflect.KClass

/**
 * The listener of this type nearest the fragment: its parent fragments outwards, then its activity
 * (FragmentUtils.findListener); null if none.
 */
fun <T : Any> Fragment.last(type: KClass<T>): T? = FragmentUtils.findListener(this, type)

/** Removes the manager's fragments that carry one of the tags, in one transaction with a fade. */
fun removeFragments(manager: FragmentManager, tags: Collection<String>) {
    val fragments = tags.mapNotNull { manager.findFragmentByTag(it) }
    if (fragments.isEmpty()) return
    val transaction = manager.beginTransaction()
    transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
    fragments.forEach { transaction.remove(it) }
    transaction.commit()
}
