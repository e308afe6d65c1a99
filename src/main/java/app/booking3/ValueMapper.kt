/*
 * A Guava Function whose kind picks the conversion. Kinds 0, 1 and 2 all call target as a
 * one-argument function and cast the result to Int?. Any other kind reads target as a Boolean flag
 * and turns a JsonRoom into a RoomBookingNew by building the chain of country, location, workspace
 * type and floor. A null room gives null.
 */
package app.booking3

import app.booking.RoomBookingNew
import app.common.AsyncUtils
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import app.model.WSType
import com.ixrania.condeco.remote.okhttp3.JsonRoom
import com.google.common.base.Function

class ValueMapper(val target: Any, val kind: Int): Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when(kind) {
        1 -> ((target as (Any?) -> Any?)(t) as Int?)
        2 -> ((target as (Any?) -> Any?)(t) as Int?)
        0 -> ((target as (Any?) -> Any?)(t) as Int?)

        else ->
            (target as Boolean).let { flag ->
                (t as JsonRoom?)?.let { room ->
                    (room.bookingData).let { bookingData ->
                        room.generalData.let { generalData ->
                            Country2(generalData.countryID.toString(), null).run {
                                // At each level, AsyncUtils derives the key from the parent object
                                // and the child's id, so each key builds on the key of the level
                                // above.
                                Location2(AsyncUtils.countryKey(this, generalData.locationID), generalData.locationName, null, this, "")
                            }.run {
                                // A missing workspace type id becomes Int.MIN_VALUE and a missing
                                // type name becomes an empty string.
                                WSType(AsyncUtils.locationKey(this, bookingData.wSTypeId ?: Int.MIN_VALUE), bookingData.wsTypeName ?: "", false, this).run {
                                    // A null or blank floor name falls back to the floor number as
                                    // text; for example, floor 3 with no name is shown as "3".
                                    Floor2(AsyncUtils.wsTypeKey(this, generalData.floorNum), (generalData.floorName?.takeIf { !it.isBlank() } ?: generalData.floorNum.toString()), generalData.floorNum, this).run {
                                        RoomBookingNew.createBooking(generalData.meetingTitle, generalData.numAttending, bookingData, this, (generalData.floorName?.takeIf { !it.isBlank() } ?: generalData.floorNum.toString()), (generalData.locationName ?: ""), flag
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

}
