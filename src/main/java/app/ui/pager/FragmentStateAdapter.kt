/*
 * Serves pager pages as fragments built by reflection from registered classes, creating each one
 * only when its page is instantiated. When a page is destroyed, its fragment is dropped but its
 * saved state is kept for later. Adds and removes gather in one shared transaction that is opened
 * on first need and committed in finishUpdate, so calls must run startUpdate, then instantiate or
 * destroy, then finishUpdate. saveState and restoreState carry the per-position saved states and
 * the live fragments across a restart.
 */
package app.ui.pager

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

open class FragmentStateAdapter(fm: FragmentManager) : PagerAdapter() {

    val fragmentManager: FragmentManager = fm

    /**
     * Pending transaction shared by instantiateItem and destroyItem. It is null outside an update.
     */
    private var curTransaction: FragmentTransaction? = null
    /**
     * Indexed by page position. Null where no state was saved.
     */
    private val savedStates = ArrayList<Fragment.SavedState?>()
    /**
     * Live fragments by position. Null marks pages that are not currently created.
     */
    private val fragments = ArrayList<Fragment?>()
    private var currentPrimaryItem: Fragment? = null

    /**
     * These three lists grow together in addFragment, so one index selects a page's class,
     * arguments and title.
     */
    private val fragmentClasses = ArrayList<Class<*>>(10)
    private val fragmentArgs = ArrayList<Bundle?>(10)
    private val titles = ArrayList<String?>(10)

    /**
     * The class must be a Fragment subtype with a public no-argument constructor, otherwise
     * instantiateItem fails when it creates the page.
     */
    fun addFragment(fragmentClass: Class<*>,
                    args: Bundle?,
                    title: String?) {

        fragmentClasses.add(fragmentClass)
        fragmentArgs.add(args)
        titles.add(title)
    }

    override final fun startUpdate(container: ViewGroup) {
        // Fragments are added to the container by its id, so a container without one cannot host
        // them.
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
    }

    override final fun instantiateItem(container: ViewGroup, position: Int): Any {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        if (fragments.size > position) {
            val f = fragments[position]
            if (f != null) {
                return f
            }
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction()
        }
        // A new instance is created each time, with the registered Bundle set as its arguments.
        val fragment = fragmentClasses[position].newInstance() as Fragment
        fragment.arguments = fragmentArgs[position]
        // Restores the state saved when this position was last destroyed, if any.
        if (savedStates.size > position) {
            val savedState = savedStates[position]
            if (savedState != null) {
                fragment.setInitialSavedState(savedState)
            }
        }
        // Pads with nulls up to the position. For example, size 1 and position 3 adds three nulls,
        // then slot 3 is set.
        while (fragments.size <= position) {
            fragments.add(null)
        }
        // The fragment stays hidden until setPrimaryItem selects it.
        fragment.setMenuVisibility(false)
        fragment.setUserVisibleHint(false)
        fragments[position] = fragment

        // Non-null here because it was assigned just above if absent.
        curTransaction!!.add(container.id, fragment)

        return fragment
    }

    override final fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction()
        }
        while (savedStates.size <= position) {
            savedStates.add(null)
        }
        // Only an added fragment has state to save. Otherwise null is stored, so the next
        // instantiation starts fresh.
        savedStates[position] = if (fragment.isAdded) fragmentManager.saveFragmentInstanceState(fragment) else null
        // Assumes this position was instantiated earlier, since the list is not padded here.
        fragments[position] = null

        curTransaction!!.remove(fragment)
    }

    override final fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = item as? Fragment
        // Compares by identity and acts only when the primary fragment actually changes: the old
        // one is hidden and the new one shown.
        if (fragment != null && fragment !== currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem!!.setMenuVisibility(false)
                currentPrimaryItem!!.setUserVisibleHint(false)
            }
            fragment.setMenuVisibility(true)
            fragment.setUserVisibleHint(true)
            currentPrimaryItem = fragment
        }
    }

    override final fun finishUpdate(container: ViewGroup) {
        if (curTransaction != null) {
            val transaction = curTransaction!!
            // The field is cleared before committing, so the next update begins a new transaction.
            // The commit runs synchronously and still goes ahead after state has been saved.
            curTransaction = null
            transaction.commitNowAllowingStateLoss()
        }
    }

    override final fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (`object` as Fragment).view === view
    }

    override final fun saveState(): Parcelable? {
        var state: Bundle? = null
        // The states array is written only when at least one position has an entry.
        if (savedStates.size > 0) {
            state = Bundle()
            val fss = arrayOfNulls<Fragment.SavedState>(savedStates.size)
            savedStates.toArray(fss)
            state.putParcelableArray("states", fss)
        }
        for (i in 0 until fragments.size) {
            val f = fragments[i]
            if (f != null && f.isAdded) {
                if (state == null) {
                    state = Bundle()
                }
                // Key "f" plus the index, for example "f2" for position 2. restoreState parses
                // this key back.
                val key = "f$i"
                fragmentManager.putFragment(state, key, f)
            }
        }
        // Null when there are no saved states and no added fragments.
        return state
    }

    override final fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state != null) {
            // Anything other than a Bundle fails this cast.
            val bundle = state as Bundle
            // The loader is needed to unparcel the fragment states.
            bundle.classLoader = loader
            val fss = bundle.getParcelableArray("states")
            // Both lists are rebuilt from the bundle alone.
            savedStates.clear()
            fragments.clear()
            if (fss != null) {
                for (i in fss.indices) {
                    savedStates.add(fss[i] as Fragment.SavedState?)
                }
            }
            val keys = bundle.keySet()
            if (keys != null) {
                for (key in keys) {
                    // Every key starting with "f" is taken as an index. "f2" becomes 2.
                    if (key.startsWith("f")) {
                        val index = Integer.parseInt(key.substring(1))
                        val f = fragmentManager.getFragment(bundle, key)
                        if (f != null) {
                            while (fragments.size <= index) {
                                fragments.add(null)
                            }
                            // Restored fragments start with menus hidden until setPrimaryItem
                            // picks one.
                            f.setMenuVisibility(false)
                            fragments[index] = f
                        }
                    }
                }
            }
        }
    }

    override final fun getCount(): Int = fragmentClasses.size

    /**
     * Returns the title registered for the page, which may be null.
     */
    override final fun getPageTitle(position: Int): CharSequence? = titles[position]
}
