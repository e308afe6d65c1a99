/*
 * Packs many unrelated one-argument lambdas into one callable class. switchingValue picks the
 * branch, receiver is the captured value, and the invoke argument is the lambda's parameter. Each
 * branch casts both values to the types it expects, so a mismatched pair throws ClassCastException
 * only when invoked. Branches cover diagnostic keys, a room title span, several equality
 * predicates, storage-to-model mapping, geofence registration, toggling an adapter item and
 * building option models with a selected flag. Any value outside 0 to 14, negatives included,
 * falls to the Location option branch.
 */
package app.booking2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import analytics.sendLocationPermissionEvent
import app.booking.CountryRepository
import app.booking.LocationRepository2
import app.booking.RoomBookingRepository
import app.booking.selection.CountryOptionModel
import app.booking.selection.GroupOptionModel
import app.booking.selection.LocationOptionModel
import app.booking.selection.RoomCountryOptionModel
import app.booking.selection.RoomLocationOptionModel
import app.headerview.pager.HeaderPagerAdapter
import app.model.Booking
import app.model.Country2
import app.model.LocalDateSlot
import app.model.Location2
import app.model.Room
import app.model.RoomUnavailabilities
import app.model.NorteVexRecords
import app.prefs.AppPreferences
import app.support.CommonUtils.concatWithChar
import com.bumptech.glide.d_2
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBLocation
import com.ixrania.condeco.storage.realm.DBRoomBooking
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.GeofenceRegistrar
import com.ixrania.deskbooking.application.main.PresenterConsumer
import com.ixrania.deskbooking.application.main.SelectableItemAdapter
import com.google.firebase.crashlytics.KeyValueBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.TimeZone

class SwitchFunction (val receiver: Any?, val switchingValue: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        val hashtag = ""
        return when(switchingValue) {
            0 -> {
                with(receiver as AppPreferences) {
                    with(it as KeyValueBuilder) {
                        // Copies session details from AppPreferences into the key builder. Key
                        // names are written verbatim, including the colon and space in the first
                        // two.
                        key("server: ", serverUrl)
                        key("apiVersion:", apiVersion)
                        key("enterpriseVersion", preferences.getString("app_version"))
                        key("userFirstName", userFirstName)
                        key("intuneEnabled", preferences.getBoolean("is_intune_enable"))
                        key("app version", "4.3.2")
                    }
                }
            }
            1 -> {
                with(receiver as HeaderPagerAdapter) {
                    with(it as RoomUnavailabilities) {
                        // Builds the pager title. The dot icon span covers the last character of
                        // the concatenated title, set before the capacity is appended, so the
                        // capacity text follows the icon.
                        val atMostYards = context.resources.getDimension(R.dimen.icon_size2)
                        val isBestMatch = room?.isBestMatch ?: false
                        val title = room?.name ?: hashtag
                        val dotColour = R.drawable.bg_building

                        SpannableStringBuilder(concatWithChar("  ", title, ' '))
                            .apply {
                                d_2.k(context, dotColour, atMostYards)?.also { drawable ->
                                    setSpan(ImageSpan(drawable), lastIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                append(room?.capacity.toString())
                                if (isBestMatch) {
                                    // Best-match rooms also get an icon over the first character,
                                    // sized by text_16 instead of icon_size2. This shadows the
                                    // outer size value.
                                    val atMostYards = context.resources.getDimension(R.dimen.text_16)
                                    d_2.k(context, R.drawable.ic_best_room, atMostYards)?.also { drawable ->
                                        setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                            }
                    }
                }
            }
            2 -> {
                with(receiver as String) {
                    (it as Room?)?.id != this
                }
            }
            3 -> {
                with((receiver as LocationRepository2)) {
                    with(it as DBFloor) {
                        toFloorModel(this)
                    }
                }
            }
            4 -> {
                with(receiver as CountryRepository) {
                    val location = it as DBLocation?
                    val country = location?.country
                    // Yields null when the location or its country is missing. Otherwise the
                    // stored timezone id goes through TimeZone.getTimeZone, which returns GMT for
                    // an id it does not know.
                    if (location != null && country != null) {
                        Location2(
                            location.id,
                            location.name,
                            TimeZone.getTimeZone(location.timezone),
                            Country2(country.id, country.name),
                            location.assetURL
                        )
                    } else {
                        null
                    }
                }
            }
            5 -> with((receiver as RoomBookingRepository)) {
                with(it as DBRoomBooking) {
                    toDomainBooking(receiver as RoomBookingRepository, this)
                }
            }
            6 -> {
                with(receiver as Booking) apiBooking@{
                    with((it as Booking)) {
                        // Bookings match only when id, start and end are all equal. The same id
                        // with a different start counts as a different booking.
                        bookingId == this@apiBooking.bookingId && startDate == this@apiBooking.startDate && endDate == this@apiBooking.endDate
                    }
                }
            }
            7 -> {
                with(receiver as NorteVexRecords) apiTeamRecords@{
                    with((it as NorteVexRecords)) {
                        // Records match on id and date together.
                        norteVexId == this@apiTeamRecords.norteVexId && norteVexDate == this@apiTeamRecords.norteVexDate
                    }
                }
            }
            8 -> {
                with((receiver as AndroidMainPresenter)) {
                    // For each geofence in the built request, logs a registration event and, while
                    // geofenceLoader is not disposed, adds one subscription. That subscription
                    // takes a single view value, maps it through registerGeofence on the IO
                    // scheduler, and delivers the result to PresenterConsumer with 28 or 29 on the
                    // main thread. Inside map, it is the geofence, not the invoke argument.
                    val geofencingRequest = buildGeofenceRequest()
                    geofencingRequest.geofences.map {
                        sendLocationPermissionEvent(null, null, "Geofence Success added for " + it.requestId, null, null, it.requestId, "addGeoFence called", null, null, "Geofence Register")

                        if (!geofenceLoader.isDisposed()) {
                            geofenceLoader.add(viewStream
                                .singleOrError()
                                .map(GeofenceRegistrar.registerGeofence as io.reactivex.rxjava3.functions.Function<Any, Any>)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    PresenterConsumer(this, 28),
                                    PresenterConsumer(this, 29),
                                ))
                        }
                    }
                    // The mapped list is discarded; the branch always returns Unit.
                    Unit
                }
            }
            9 -> {
                with(receiver as LocalDateSlot) slot@{
                    with((it as LocalDateSlot)) {
                        // Slots match when both date and type are equal.
                        this@slot.date == date && this@slot.type == type
                    }
                }
            }
            10 -> {
                with(receiver as SelectableItemAdapter) {
                    val position = it as Int
                    // Flips the selected flag of the item at position, which must be a valid index
                    // into allItemList. It then redraws that row and reports the new value to
                    // onItemToggle if one is set.
                    allItemList[position].selected = !allItemList[position].selected

                    notifyItemChanged(position)

                    onItemToggle?.invoke(position, allItemList[position].selected)
                    Unit
                }
            }
            11 -> {
                with(receiver as Location2) initialPreset@{
                    with((it as Location2)) {
                        // Builds the option for item it, selected when its id equals the
                        // receiver's id. this@with is the item, because the outer lambda has the
                        // explicit initialPreset label. A null name falls back to hashtag.
                        RoomLocationOptionModel(
                            id == this@initialPreset.id,
                            name ?: hashtag,
                            this@with
                        )
                    }
                }
            }
            12 -> {
                with(receiver as Country2) initialPreset@{
                    with((it as Country2)) {
                        // Same pattern for countries, again with the hashtag fallback for a null
                        // name.
                        RoomCountryOptionModel(
                            id == this@initialPreset.id,
                            name ?: hashtag,
                            this@with
                        )
                    }
                }
            }
            13 -> {
                with(receiver as Country) initialPreset@{
                    with((it as Country)) {
                        // Country and Group names are passed through as they are, with no
                        // fallback.
                        CountryOptionModel(
                            id == this@initialPreset.id,
                            name,
                            this@with
                        )
                    }
                }
            }
            14 -> {
                with(receiver as Group) initialPreset@{
                    with((it as Group)) {
                        GroupOptionModel(
                            id == this@initialPreset.id,
                            name,
                            this@with
                        )
                    }
                }
            }
            else -> {
                // Reached for every switchingValue not listed above.
                with(receiver as Location) initialPreset@{
                    with((it as Location)) {
                        LocationOptionModel(
                            id == this@initialPreset.id,
                            name,
                            this@with
                        )
                    }
                }
            }
        }
    }
}
