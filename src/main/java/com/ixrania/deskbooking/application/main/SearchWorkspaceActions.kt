/*
 * Implements four RxJava interfaces in one class. The four companion instances are built the same
 * way, so what runs depends only on which interface method a caller invokes. The Function maps a
 * Throwable to a state, the BiFunction merges two location lists, the Consumer logs an error, and
 * the Predicate passes BookingDatesViewState values that are not loading.
 */
package com.ixrania.deskbooking.application.main

import analytics.logError
import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.ui.state.BookingDatesViewState
import app.ui.state.ScreenState

class SearchWorkspaceActions constructor() : Function<Any, Any>,
    Consumer<Any>,
    Predicate<Any>,
    BiFunction<Any, Any, Any> {
    companion object {
        @JvmField
        val errorToState = SearchWorkspaceActions()

        @JvmField
        val locationMerger = SearchWorkspaceActions()

        @JvmField
        val errorLogger = SearchWorkspaceActions()

        @JvmField
        val stateFilter = SearchWorkspaceActions()
    }

    override fun apply(t: Any): Any {
        t as Throwable
        // Every Throwable yields the same AutoCheckInContext(false).
        return AutoCheckInContext(false)
    }

    override fun apply(t: Any, u: Any): Any {
        val list1 = t as List<Location>
        val list2 = u as List<Location>
        // A linked set keeps list1 first, then new items from list2; the id check then keeps only
        // the first Location for each id. With list1 [1 "A"] and list2 [1 "B", 2], the result
        // before sorting is [1 "A", 2].
        val result = mutableSetOf<Location>()
        result.addAll(list1)
        result.addAll(list2)
        val seen: HashSet<Any> = HashSet<Any>()
        val filteredList = mutableListOf<Location>()

        for (item in result) {
            if (seen.add(item.id)) { // add returns true if the element was not already present
                filteredList.add(item)
            }
        }
        return filteredList.sortedWith(ItemComparator(3))
    }

    override fun accept(t: Any) {
        val error = t as Throwable
        logError("FragmentSearchWorkspace", "Actions processing failed", error)
    }

    override fun test(t: Any): Boolean {
        val state = t as ScreenState
        // Throws if the input is not a ScreenState.
        return state is BookingDatesViewState && !state.isLoading
    }
}
