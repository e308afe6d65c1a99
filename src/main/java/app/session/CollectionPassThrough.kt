/*
 * Hands back the same collection instance it receives, with no copy or change.
 */
package app.session

import io.reactivex.rxjava3.functions.Function

object CollectionPassThrough : Function<Collection<String>, Collection<String>> {
    override fun apply(ignoredBookingIds: Collection<String>): Collection<String> {
        return ignoredBookingIds
    }
}
