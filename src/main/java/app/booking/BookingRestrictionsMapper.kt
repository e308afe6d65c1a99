/*
 * Reads the stored DBRGroupSettingsWithRestrictions record from a Realm and turns it into a domain
 * GroupSettingsWithRestrictions emitted through a Maybe. The Realm is closed once the Maybe is
 * built, and when no record is stored the Maybe completes empty instead of signalling an error.
 */
package app.booking

import app.model.GroupSettingsWithRestrictions
import com.ixrania.condeco.domain.Period
import com.ixrania.condeco.storage.realm.DBRGroupSettingsWithRestrictions
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object BookingRestrictionsMapper : Function<Realm, Maybe<GroupSettingsWithRestrictions>> {
    /**
     * Only a stored periodType of 1 maps to Period.Week; every other value, for example 0 or 2,
     * becomes Period.Day.
     */
    override fun apply(realm: Realm): Maybe<GroupSettingsWithRestrictions> {
        // use closes the Realm when the block returns or throws, so every field is copied into the
        // plain domain object inside it.
        return realm.use { realm: Realm ->
            (realm.where(DBRGroupSettingsWithRestrictions::class.java)
                .i() as DBRGroupSettingsWithRestrictions?)
                ?.let { BookingRestrictions ->
                    Maybe.just(
                        GroupSettingsWithRestrictions(
                            periodType = if (BookingRestrictions.periodType == 1) Period.Week else Period.Day,
                            periodValue = BookingRestrictions.periodValue,
                            canBookMultipleDesks = BookingRestrictions.canBookMultipleDesks,
                            includeWeekEnds = BookingRestrictions.includeWeekEnds,
                            hasRolloverWeekStarted = BookingRestrictions.hasRolloverWeekStarted,
                            maxSelectableWeeks = BookingRestrictions.maxSelectableWeeks,
                            maxSlotsPerWeek = BookingRestrictions.maxSlotsPerWeek,
                            maxSlotsPerMonth = BookingRestrictions.maxSlotsPerMonth
                        )
                    )
                } ?: Maybe.empty()
        }
    }

}
