/*
 * Returns the given list unchanged, as an Rx map step that transforms nothing.
 */
package app.desk.whoisin

import io.reactivex.rxjava3.functions.Function

object GroupInfoPassthrough : Function<List<*>, List<*>> {
    override fun apply(groupInfo: List<*>): List<*> = groupInfo
}
