/*
 * Turns a Realm handle (io.realm.W_2) into an RxJava source of domain objects. The query is chosen
 * from mode and given countryId, locationId and targetId. apply sends modes 0 and 2 to querySingle
 * and every other mode to queryMaybe, and each of those branches on mode again. So mode 0 yields a
 * Single of floors, 2 a Single of groups, 1 a Maybe of group desk settings, and any other value a
 * Maybe of one workspace type. The rows are copied into domain objects inside w.use, before the
 * source is built. The four fields are mutable state read by all three methods, so they must be
 * set before apply runs.
 */
package app.data.mapping

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.storage.realm.DBRCountry
import com.ixrania.condeco.storage.realm.DBRFloor
import com.ixrania.condeco.storage.realm.DBRGroup
import com.ixrania.condeco.storage.realm.DBRGroupDeskSettings
import com.ixrania.condeco.storage.realm.DBRLocation
import com.ixrania.condeco.storage.realm.DBRWsType
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.RealmQuery
import app.model.GroupDeskSettings
import app.model.SampleData
import app.model.WSType2 as WsType
import org.threeten.bp.LocalTime
import java.util.TimeZone

// Maps Realm query results to domain objects; [mode] selects the query.
// The four fields can also hold a view's bounds, see [captureBounds].
class RealmTransformer() : Function<io.realm.W_2, Any> {
    /**
     * Read by apply and read again inside querySingle and queryMaybe, so changing it between calls
     * changes which query runs.
     */
    var mode = 0
    /**
     * Passed with the country id path in every query.
     */
    var countryId = 0
    /**
     * Passed with the location id path in every query.
     */
    var locationId = 0
    /**
     * Names the parent group in mode 0 and the parent workspace type in mode 2. In mode 1 it is
     * the group itself, and in any other mode the workspace type itself.
     */
    var targetId = 0

    /**
     * Takes mode last although it is declared first; RealmTransformer(5, 7, 9, 0) asks for the
     * floors of group 9 in location 7 of country 5.
     */
    constructor(countryId: Int, locationId: Int, targetId: Int, mode: Int) : this() {
        this.mode = mode
        this.countryId = countryId
        this.locationId = locationId
        this.targetId = targetId
    }

    // Stores the item view's left, top, right and bottom edges in the four fields
    fun captureBounds(holder: ItemHolder) {
        val itemView: View = holder.itemView
        // After this call mode holds the left edge, so a later apply picks its query from it: left
        // 0 selects the floors query, left 40 the workspace-type query.
        this.mode = itemView.left
        this.countryId = itemView.top
        this.locationId = itemView.right
        this.targetId = itemView.bottom
    }

    /**
     * The result is typed Any, so callers must cast it to SingleSource for modes 0 and 2 and to
     * MaybeSource for every other mode.
     */
    override fun apply(w: io.realm.W_2): Any {
        return when (mode) {
            0 -> {
                querySingle(w)
            }
            1 -> {
                queryMaybe(w)
            }
            2 -> {
                // Mode 2 reaches querySingle's non-zero branch and so returns groups.
                querySingle(w)
            }
            else -> {
                // Every mode other than 0, 1 and 2, negatives included, ends in queryMaybe's
                // workspace-type branch.
                queryMaybe(w)
            }
        }
    }

    //Mode 0 returns the floors of a group, any other mode the groups of a workspace type
    fun querySingle(w: io.realm.W_2): SingleSource<*> {
        // w.use closes w when the block ends, also when mapping throws; the emitted values are
        // built before that happens.
        return w.use { realm ->
            when (mode) {
                0 -> {
                    val query: RealmQuery<DBRFloor> =
                        realm.I(DBRFloor::class.java)
                    // countryId goes with the country path, locationId with the location path and
                    // targetId with group.id.
                    query.e(
                        "group.wsType.location.country.id",
                        countryId
                    )
                    query.e(
                        "group.wsType.location.id",
                        locationId
                    )
                    query.e(
                        "group.id",
                        targetId
                    )
                    query.c()
                    val results = query.g()
                    val floors: MutableList<Floor> = mutableListOf()
                    // A floor whose group, workspace type, location or country is null is dropped
                    // rather than failing the Single, so a result where every floor lacks one
                    // emits an empty list.
                    results.forEach { rFloor ->
                        var floor: Floor? = null
                        val group: DBRGroup? = rFloor.group
                        val wsType: DBRWsType? = group?.wsType
                        val location: DBRLocation? = wsType?.location
                        val country: DBRCountry? = location?.country
                        if (group != null && wsType != null && location != null && country != null) {
                            // A fresh Location is built for each floor; TimeZone.getTimeZone falls
                            // back to GMT for an id it does not recognise.
                            floor = Floor(
                                rFloor.id, rFloor.name, rFloor.floorNum, Group(
                                    id = group.id,
                                    name = group.name, WsType(
                                        id = wsType.id,
                                        name = wsType.name,
                                        isWorkplace = wsType.isWorkplace, Location(
                                            id = location.id,
                                            name = location.name,
                                            timeZone = TimeZone.getTimeZone(
                                                location.timeZoneId
                                            ),
                                            country = Country(
                                                id = country.id,
                                                name = country.name
                                            ),
                                            latitude = location.latitude,
                                            longitude = location.longitude,
                                            enableSelfCertification = location.enableSelfCertification,
                                            assetURL = location.assetURL
                                        )
                                    )
                                )
                            )
                        }
                        floor?.run { floors.add(this) }
                    }
                    // toList copies the collected floors, so the emitted list is not the mutable
                    // one filled above.
                    io.reactivex.rxjava3.core.Single.just(floors.toList())
                }
                else -> {
                    // targetId goes with wsType.id here, so it names the workspace type whose
                    // groups are wanted.
                    val query = realm.I(DBRGroup::class.java).apply {
                        e("wsType.location.country.id", countryId)
                        e("wsType.location.id", locationId)
                        e("wsType.id", targetId)
                    }
                    val list = query.g()
                    val groupList: MutableList<Group> = mutableListOf()
                    list.forEach { rGroup ->
                        var group: Group? = null
                        val wsType: DBRWsType? = rGroup.wsType
                        val location: DBRLocation? = wsType?.location
                        val country: DBRCountry? = location?.country
                        // Groups lacking a workspace type, location or country are skipped, the
                        // same way floors are above.
                        if (wsType != null && location != null && country != null) {
                            group = Group(
                                id = rGroup.id,
                                name = rGroup.name, WsType(
                                    id = wsType.id,
                                    name = wsType.name,
                                    isWorkplace = wsType.isWorkplace, Location(
                                        id = location.id,
                                        name = location.name,
                                        timeZone = TimeZone.getTimeZone(
                                            location.timeZoneId
                                        ),
                                        country = Country(
                                            id = country.id,
                                            name = country.name
                                        ),
                                        latitude = location.latitude,
                                        longitude = location.longitude,
                                        enableSelfCertification = location.enableSelfCertification,
                                        assetURL = location.assetURL
                                    )
                                )
                            )
                        }
                        group?.run { groupList.add(this) }
                    }
                    // Unlike the Maybe branches this never completes empty; no matching group
                    // gives an empty list.
                    io.reactivex.rxjava3.core.Single.just(groupList.toList())
                }
            }
        }
    }

    //Mode 1 returns the desk settings of a group, any other mode a workspace type
    fun queryMaybe(w: io.realm.W_2): MaybeSource<*> {
        // The same w.use scope as querySingle, so an exception from LocalTime.parse still leaves w
        // closed.
        return w.use { realm ->
            when (mode) {
                1 -> {
                    // targetId goes with the group's own id here, so it names the group whose
                    // settings are read.
                    val query: RealmQuery<DBRGroup> = realm.I(DBRGroup::class.java)
                    query.e(
                        "wsType.location.country.id",
                        countryId
                    )
                    query.e(
                        "wsType.location.id",
                        locationId
                    )
                    query.e(
                        "id",
                        targetId
                    )
                    //Mapping DBRGroupDeskSettings to GroupDeskSettings, the empty settings when there are none
                    query.i()?.let {
                        // A missing group and a group without settings both give the empty settings,
                        // so this branch never completes empty.
                        val groupSettings: DBRGroupDeskSettings? = it.groupSettings
                        if (groupSettings != null) {
                            // LocalTime.parse throws if either check-in time doesn't match the
                            // formatter. That exception escapes apply instead of falling back to
                            // the empty settings.
                            io.reactivex.rxjava3.core.Maybe.just(
                                GroupDeskSettings(
                                    isAllDay = groupSettings.isAllDay,
                                    isAutoBump = groupSettings.isAutoBump,
                                    isAutoCheckIn = groupSettings.isAutoCheckIn,
                                    isCheckInRequired = groupSettings.isCheckInRequired,
                                    canBookForExternalUser = groupSettings.canBookForExternalUser,
                                    canBookForOthers = groupSettings.canBookForOthers,
                                    checkInStartTimeAM = LocalTime.parse(
                                        groupSettings.checkInStartTimeAM,
                                        org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_TIME
                                    ),
                                    checkInStartTimePM = LocalTime.parse(
                                        groupSettings.checkInStartTimePM,
                                        org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_TIME
                                    ),
                                    checkInPeriodAM = groupSettings.checkInPeriodAM,
                                    checkInPeriodPM = groupSettings.checkInPeriodPM,
                                    preventSpecificSpaceRequests = groupSettings.preventSpecificSpaceRequests,
                                    bookBestAvailable = groupSettings.bookBestAvailable
                                )
                            )
                        } else {
                            Maybe.just(SampleData.emptyWorkingHours)
                        }
                    } ?: io.reactivex.rxjava3.core.Maybe.just(SampleData.emptyWorkingHours)
                }
                else -> {
                    // targetId goes with the type's own id, and countryId and locationId with its
                    // location path.
                    val result: RealmQuery<DBRWsType> = realm.I(DBRWsType::class.java).apply {
                        e("location.country.id", countryId)
                        e("location.id", locationId)
                        e("id", targetId)
                    }
                    //Empty when the type or its location or country is missing
                    result.i()?.let { wsType ->
                        val location: DBRLocation? = wsType.location
                        val country: DBRCountry? = location?.country
                        if (location != null && country != null) {
                            // The == true comparisons turn a null flag into false, whereas the
                            // Single branches pass the flags through unchanged.
                            Maybe.just(
                                WsType(
                                    id = wsType.id,
                                    name = wsType.name,
                                    isWorkplace = wsType.isWorkplace == true, Location(
                                        id = location.id,
                                        name = location.name,
                                        timeZone = TimeZone.getTimeZone(location.timeZoneId),
                                        country = Country(
                                            id = country.id,
                                            name = country.name
                                        ),
                                        latitude = location.latitude,
                                        longitude = location.longitude,
                                        enableSelfCertification = location.enableSelfCertification == true,
                                        assetURL = location.assetURL

                                    )
                                )
                            )
                        } else {
                            // A null from let falls through to the elvis below, so a type lacking
                            // location or country completes empty just like a missing type.
                            null
                        }
                    } ?: io.reactivex.rxjava3.core.Maybe.empty()
                }
            }
        }
    }
}
