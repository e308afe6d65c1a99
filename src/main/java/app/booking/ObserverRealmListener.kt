/*
 * Converts Realm query results into plain model lists and pushes each converted snapshot into an
 * RxJava emitter whenever Realm reports a change. The integer passed to the constructor picks the
 * mapping, and onChange casts the incoming results to the element class that mapping expects, so
 * the selector and the query the listener is attached to must agree. Most branches rebuild a whole
 * list on each change and emit it once, emitting an empty list while the results are not yet
 * loaded. Rows whose location chain is incomplete are dropped rather than emitted, and the
 * settings branch emits one Optional per convertible row instead of a list.
 */
package app.booking

import app.model.Country2
import app.model.InviteeRecord
import app.model.Location2
import app.model.NorteVexRecords
import app.model.TeamMemberOfficeRecords
import app.model.UserOfficeRecords
import app.model.WSType
import app.model.WSType2
import io.reactivex.rxjava3.core.ObservableEmitter
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.condeco.storage.realm.DBDefaultSettings
import com.ixrania.condeco.storage.realm.DBRColleague
import com.ixrania.condeco.storage.realm.DBRCountry
import com.ixrania.condeco.storage.realm.DBRFloor
import com.ixrania.condeco.storage.realm.DBRGroup
import com.ixrania.condeco.storage.realm.DBRLocation
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import com.ixrania.condeco.storage.realm.DBRUserOfficeRecords
import com.ixrania.condeco.storage.realm.DBRWsType
import com.ixrania.condeco.storage.realm.DBWsType
import com.google.common.base.Optional
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Date
import java.util.TimeZone

/**
 * Bridges a Realm change listener to an ObservableEmitter. On every change it copies the managed Realm
 * objects into plain domain objects and pushes them downstream. Each branch builds a new list, so
 * subscribers never hold live Realm objects.
 */
internal class ObserverRealmListener(
    private val observerEmitter: ObservableEmitter<Any>,
    private val type:Int,
) : RealmChangeListener<Any> {

    /**
     * Realm calls this with the results the listener was registered on, typed Any so one class can
     * serve every query. Each branch's cast to RealmResults succeeds for any element class because
     * generics are erased, so a selector paired with results of another class fails with a
     * ClassCastException only when an element is read. Each call emits at most one list, except
     * selector 10, which can emit zero or several items.
     */
    override fun onChange(realmResults: Any) {

        // Selector values: 0 colleagues, 1 countries, 2 floors, 3 floors reached through groups, 4
        // groups, 5 locations, 6 NorteVex records with invitees, 7 and 8 user office records, 9
        // WSType2 work space types, 10 default settings, and any other value WSType work space
        // types built on Location2.
        when(type){
            0 -> {
                // After this cast the compiler smart casts realmResults, so the rest of the branch
                // reads it as RealmResults<DBRColleague> without further casts.
                realmResults as RealmResults<DBRColleague>
                // isLoaded is false while an asynchronous query has not finished; the else path
                // still emits an empty list, so a subscriber always gets a value for each change.
                if (realmResults.isLoaded) {
                    // A fresh list is built on every change, so a list handed to an earlier
                    // subscriber call is never modified afterwards.
                    val colleagues= mutableListOf<Colleague>()

                    // Each row becomes a Colleague; a null accessTime is replaced by the time of
                    // this call, so the same stored row can carry a different time in each
                    // emission.
                    realmResults.map { dbrColleague ->
                        colleagues.add(
                            Colleague(
                                id = dbrColleague.userId,
                                name = dbrColleague .name,
                                email = dbrColleague.email,
                                accessTime = dbrColleague.accessTime ?: Date()
                            )
                        )
                    }
                    // For loaded but empty results this emits the empty list built above, which
                    // looks the same to a subscriber as the not loaded case.
                    observerEmitter.onNext(colleagues)
                }else{
                    // Subscribers cannot tell from this emission whether the query is still
                    // loading or simply matched nothing.
                    observerEmitter.onNext(emptyList<Colleague>())
                }

            }
            // Countries copy only id and name; there is no nested object to check, so every row
            // produces one Country.
            1 -> {
                realmResults as RealmResults<DBRCountry>
                // Loaded results are copied row by row in query order into the new list.
                if (realmResults.isLoaded) {
                    val countries=mutableListOf<Country>()

                    realmResults.forEach { country ->
                        countries.add(
                            Country(
                                country.id,
                                country.name

                            )
                        )

                    }
                    // The emitted list has exactly one entry per result row.
                    observerEmitter.onNext(countries)
                }else{
                    observerEmitter.onNext(emptyList<Country>())
                }
            }
            // Floors are kept only when their group, work space type, location and country are all
            // present, since the emitted Floor carries that whole parent chain.
            2 -> {
                realmResults as RealmResults<DBRFloor>
                if (realmResults.isLoaded) {
                    val floors=mutableListOf<Floor?>()
                    // The let chain yields null from the first missing link, so a null is added
                    // for that floor, and the !! reads below run only after the chain has checked
                    // every link. Example: three floors where the second has a location without a
                    // country give [floor1, null, floor3] here.
                    realmResults?.forEach {floor ->
                        floors.add(
                            floor.group?.wsType?.location?.country?.let {
                                // The outer let already tested the full path down to country, so
                                // these two inner checks cannot fail once it passes.
                                floor.group?.wsType?.location?.let {
                                    floor.group?.wsType?.let {

                                        // The group, work space type, location and country are
                                        // rebuilt as plain objects. TimeZone.getTimeZone returns
                                        // GMT for an ID it does not recognise, so an unknown
                                        // stored time zone ID yields GMT rather than an error.
                                        Floor(
                                            floor.id,
                                            floor.name,
                                            floor.floorNum,
                                            Group(
                                                floor.group!!.id,
                                                floor.group!!.name,
                                                WSType2(
                                                    floor.group!!.wsType!!.id,
                                                    floor.group!!.wsType!!.name,
                                                    floor.group!!.wsType!!.isWorkplace,
                                                    Location(
                                                        floor.group!!.wsType!!.location!!.id,
                                                        floor.group!!.wsType!!.location!!.name,
                                                        TimeZone.getTimeZone(floor.group!!.wsType!!.location!!.timeZoneId),
                                                        Country(
                                                            floor.group!!.wsType!!.location!!.country!!.id,
                                                            floor.group!!.wsType!!.location!!.country!!.name
                                                        ),
                                                        latitude =  floor.group!!.wsType!!.location!!.latitude,
                                                        longitude =  floor.group!!.wsType!!.location!!.longitude,
                                                        enableSelfCertification = floor.group!!.wsType!!.location!!.enableSelfCertification,
                                                        assetURL = floor.group!!.wsType!!.location!!.assetURL
                                                    )
                                                )
                                            ))
                                    }
                                }

                            }
                        )

                    }
                    // filterNotNull removes the entries for floors with an incomplete chain; in
                    // the example above the subscriber receives two floors from three rows.
                    observerEmitter.onNext(floors.filterNotNull())
                }else{
                    observerEmitter.onNext(emptyList<Floor>())

                }
            }
            // Groups are flattened into their floors, and each floor is wrapped with its own
            // group's data, so floors from different groups in one emission carry different Group
            // objects. Example: group A with two floors and group B with three give five floors,
            // A's two first.
            3 -> {
                realmResults as RealmResults<DBRGroup>
                if (realmResults.isLoaded) {
                    // One list holds the floors of every group found
                    val floors=mutableListOf<Floor>()
                    // Groups are visited in query order and floors in each group's stored order,
                    // which fixes the order of the emitted list.
                    realmResults?.forEach { group ->

                        group.floors.forEach { floor ->

                            val singleFLoor = group.wsType?.location?.country?.let {
                                group.wsType?.location?.let {
                                    group.wsType?.let {

                                        Floor(
                                            floor.id,
                                            floor.name,
                                            floor.floorNum,
                                            Group(
                                                group.id,
                                                group.name,
                                                WSType2(
                                                    group.wsType!!.id,
                                                    group.wsType!!.name,
                                                    group.wsType!!.isWorkplace,
                                                    Location(
                                                        group.wsType!!.location!!.id,
                                                        group.wsType!!.location!!.name,
                                                        TimeZone.getTimeZone(group.wsType!!.location!!.timeZoneId),
                                                        Country(
                                                            group.wsType!!.location!!.country!!.id,
                                                            group.wsType!!.location!!.country!!.name
                                                        ),
                                                        latitude = group.wsType!!.location!!.latitude,
                                                        longitude = group.wsType!!.location!!.longitude,
                                                        enableSelfCertification = group.wsType!!.location!!.enableSelfCertification,
                                                        assetURL = group.wsType!!.location!!.assetURL
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                            // A null result here means the group's chain was incomplete, so
                            // nothing is added for this floor.
                            singleFLoor?.let {

                                floors.add(singleFLoor)

                            }
                        }

                    }
                    // One list reaches the subscriber on each change, empty when no group is found.
                    // A group whose work space type, location or country is missing adds no floors,
                    // because every one of its floors is skipped.
                    observerEmitter.onNext(floors)
                }else{
                    // The not loaded path emits a single empty list too.
                    observerEmitter.onNext(emptyList<Group>())
                }
            }
            // Groups are emitted themselves, without their floors, and a group is kept only when
            // its work space type, location and country are all present.
            4 -> {
                realmResults as RealmResults<DBRGroup>
                if (realmResults.isLoaded) {
                    val groups=mutableListOf<Group>()
                    // Example: four groups where one has a work space type without a location
                    // produce a list of three groups.
                    realmResults.forEach { group ->
                        group.let {
                            // The three nested lets test work space type, then location, then
                            // country, so the !! reads inside run only after every link has been
                            // checked.
                            group.wsType?.let {
                                group.wsType?.location?.let {
                                    group.wsType?.location?.country?.let {

                                        groups.add(
                                            Group(
                                                group.id,
                                                group.name,
                                                WSType2(
                                                    group.wsType!!.id,
                                                    group.wsType!!.name,
                                                    group.wsType!!.isWorkplace,
                                                    Location(
                                                        group.wsType!!.location!!.id,
                                                        group.wsType!!.location!!.name,
                                                        TimeZone.getTimeZone(group.wsType!!.location!!.timeZoneId),
                                                        Country(
                                                            group.wsType!!.location!!.country!!.id,
                                                            group.wsType!!.location!!.country!!.name
                                                        ),
                                                        latitude = group.wsType!!.location!!.latitude,
                                                        longitude = group.wsType!!.location!!.longitude,
                                                        enableSelfCertification = group.wsType!!.location!!.enableSelfCertification,
                                                        assetURL = group.wsType!!.location!!.assetURL
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }

                            }
                        }

                    }
                    // The list holds at most one Group per result row, in query order.
                    observerEmitter.onNext(groups)
                }else{
                    observerEmitter.onNext(emptyList<Group>())

                }
            }
            // Locations need only a country; a location without one is skipped, and no work space
            // type is involved.
            5 -> {
                realmResults as RealmResults<DBRLocation>
                if (realmResults.isLoaded) {
                    val locations=mutableListOf<Location>()
                    // Latitude, longitude, self certification flag and asset URL are copied as
                    // stored, with no check on their values.
                    realmResults.forEach { location ->
                        location.let {
                            location.country?.let {

                                locations.add(
                                    Location(
                                        location.id,
                                        location.name,
                                        TimeZone.getTimeZone(location.timeZoneId),
                                        Country(
                                            location.country!!.id,
                                            location.country!!.name
                                        ),
                                        enableSelfCertification = location.enableSelfCertification,
                                        latitude = location.latitude,
                                        longitude = location.longitude,
                                        assetURL = location.assetURL
                                    )
                                )
                            }
                        }

                    }
                    // The emitted list can be shorter than the results by the number of locations
                    // without a country.
                    observerEmitter.onNext(locations)
                }else{
                    observerEmitter.onNext(emptyList<Location>())


                }
            }

            // This condition also requires non-empty results, but empty results would produce an
            // empty list anyway, so subscribers see the same value either way.
            6 -> {
                realmResults as RealmResults<DBRNorteVexRecords>
                if (realmResults.isLoaded && !realmResults.isEmpty()) {
                    val norteVexRecordsList=mutableListOf<NorteVexRecords>()

                    // Each record's invitees are mapped into a new mutable list of InviteeRecord
                    // objects, so changing the emitted list does not touch the Realm objects.
                    realmResults.forEach {norteVexRecords ->
                        norteVexRecordsList.add(NorteVexRecords(
                            inviteesRecordsList = norteVexRecords.inviteesRecordsList.map { dbrInvitee ->
                                dbrInvitee.let {
                                    // invitationStatus is read as an index into the declaration
                                    // order of TeamInvitationStatus, and any stored value at or
                                    // past the number of constants maps to NotResponded. Example:
                                    // a stored value equal to values().size takes the first branch
                                    // and gives NotResponded, while a stored 0 picks the first
                                    // declared constant. initialResourceId is set to 0 for every
                                    // invitee built here.
                                    InviteeRecord(
                                        firstName = dbrInvitee.firstName,
                                        lastName = dbrInvitee.lastName,
                                        invitationStatus = if (dbrInvitee.invitationStatus >= TeamInvitationStatus.values().size) {
                                            TeamInvitationStatus.NotResponded
                                        } else {
                                            TeamInvitationStatus.values()[dbrInvitee.invitationStatus]
                                        },
                                        norteVexId = dbrInvitee.norteVexId,
                                        userId = dbrInvitee.userId,
                                        isTeamHost = dbrInvitee.isTeamHost,
                                        isCurrentUser = dbrInvitee.isCurrentUser,
                                        initialResourceId = 0
                                    )
                                }

                            }.toMutableList(),
                            isTeamHost = norteVexRecords.isTeamHost,
                            norteVexDate = norteVexRecords.norteVexDate,
                            norteVexDescription = norteVexRecords.norteVexDescription,
                            norteVexId = norteVexRecords.norteVexId,
                            norteVexLocation = norteVexRecords.norteVexLocation,
                            norteVexTitle = norteVexRecords.norteVexTitle,
                            teamHostUserName = norteVexRecords.teamHostUserName,
                            norteVexSpaceFloor = norteVexRecords.norteVexSpaceFloor,
                            norteVexSpaceFloorName = norteVexRecords.norteVexSpaceFloorName,
                            norteVexSpaceGroup = norteVexRecords.norteVexSpaceGroup,
                            norteVexSpaceGroupName = norteVexRecords.norteVexSpaceGroupName,
                            norteVexCountry = norteVexRecords.norteVexCountry,
                            norteVexLocationName = norteVexRecords.norteVexLocationName,
                            norteVexWorkSpaceTypeName = norteVexRecords.norteVexWorkSpaceTypeName,
                            norteVexWorkSpaceTypeId = norteVexRecords.norteVexWorkSpaceTypeId

                        ))

                    }
                    // One NorteVexRecords per row, with the scalar fields copied as stored.
                    observerEmitter.onNext(norteVexRecordsList)
                }else{
                    observerEmitter.onNext(emptyList<NorteVexRecords>())
                }
            }

            // Both the record and each of its team members convert their stored attendance type
            // through AttendanceType.toAttendanceType, so how unknown values are handled depends
            // on that method.
            7 -> {
                realmResults as RealmResults<DBRUserOfficeRecords>
                if (realmResults.isLoaded && !realmResults.isEmpty()) {

                    // A record with no team members still gets an entry, with an empty team list.
                    val userOfficeRecordsList = mutableListOf<UserOfficeRecords>()

                    realmResults.forEach {userOfficeRecord ->
                        userOfficeRecordsList.add(
                            UserOfficeRecords(

                                attendanceType = AttendanceType.toAttendanceType(userOfficeRecord.attendanceType),
                                source = userOfficeRecord.source,
                                startDateTime = userOfficeRecord.startDateTime,
                                userId = userOfficeRecord.userId,
                                startDate = userOfficeRecord.startDate,
                                locationID = userOfficeRecord.locationId,
                                locationName = userOfficeRecord.locationName,
                                myTeamOfficeRecordsList = userOfficeRecord.teamMemberOfficeRecords.map { dbrTeamMember ->
                                    dbrTeamMember.let {
                                        // Each team member keeps userOfficeRecordId, which links
                                        // it back to a user office record.
                                        TeamMemberOfficeRecords(
                                            attendanceType = AttendanceType.toAttendanceType(dbrTeamMember.attendanceType),
                                            firstName = dbrTeamMember.firstName,
                                            lastName = dbrTeamMember.lastName,
                                            locationID = dbrTeamMember.locationId,
                                            locationName = dbrTeamMember.locationName,
                                            source = dbrTeamMember.source,
                                            startDateTime = dbrTeamMember.startDateTime,
                                            userId = dbrTeamMember.userId,
                                            userOfficeRecordId = dbrTeamMember.userOfficeRecordId
                                        )
                                    }

                                },
                                myTeamSize = userOfficeRecord.myTeamSize
                            )
                        )

                    }
                    // The list has one entry per row; no row is filtered out in this branch.
                    observerEmitter.onNext(userOfficeRecordsList)
                }else{
                    observerEmitter.onNext(emptyList<UserOfficeRecords>())
                }
            }
            // Selector 8 applies the same mapping as selector 7 to the same element class. A
            // change made to one of the two copies is not picked up by the other.
            8 -> {
                realmResults as RealmResults<DBRUserOfficeRecords>
                if (realmResults.isLoaded && !realmResults.isEmpty()) {

                    val userOfficeRecordsList = mutableListOf<UserOfficeRecords>()

                    realmResults.forEach {userOfficeRecord ->
                        userOfficeRecordsList.add(
                            UserOfficeRecords(

                                attendanceType = AttendanceType.toAttendanceType(userOfficeRecord.attendanceType),
                                source = userOfficeRecord.source,
                                startDateTime = userOfficeRecord.startDateTime,
                                userId = userOfficeRecord.userId,
                                startDate = userOfficeRecord.startDate,
                                locationID = userOfficeRecord.locationId,
                                locationName = userOfficeRecord.locationName,
                                myTeamOfficeRecordsList = userOfficeRecord.teamMemberOfficeRecords.map { dbrTeamMember ->
                                    dbrTeamMember.let {
                                        // Team members are converted exactly as in selector 7,
                                        // including the attendance type lookup.
                                        TeamMemberOfficeRecords(
                                            attendanceType = AttendanceType.toAttendanceType(dbrTeamMember.attendanceType),
                                            firstName = dbrTeamMember.firstName,
                                            lastName = dbrTeamMember.lastName,
                                            locationID = dbrTeamMember.locationId,
                                            locationName = dbrTeamMember.locationName,
                                            source = dbrTeamMember.source,
                                            startDateTime = dbrTeamMember.startDateTime,
                                            userId = dbrTeamMember.userId,
                                            userOfficeRecordId = dbrTeamMember.userOfficeRecordId
                                        )
                                    }

                                },
                                myTeamSize = userOfficeRecord.myTeamSize
                            )
                        )

                    }
                    // As in selector 7, every row yields one entry.
                    observerEmitter.onNext(userOfficeRecordsList)
                }else{
                    observerEmitter.onNext(emptyList<UserOfficeRecords>())
                }
            }

            // Work space types become WSType2 with a full Location, and they are kept only when
            // the location and its country are both present.
            9 -> {
                realmResults as RealmResults<DBRWsType>
                if (realmResults.isLoaded) {

                    val wsTypes = mutableListOf<WSType2>()

                    // Example: three work space types where one has no location give a list of
                    // two.
                    realmResults?.forEach { wstype ->
                        wstype.let {
                            wstype.location?.let {
                                wstype.location?.country?.let {

                                    // The !! reads run only inside the two lets, which have
                                    // already checked location and country.
                                    wsTypes.add(

                                        WSType2(
                                            wstype.id,
                                            wstype.name,
                                            wstype.isWorkplace,
                                            Location(
                                                wstype.location!!.id,
                                                wstype.location!!.name,
                                                TimeZone.getTimeZone(wstype.location!!.timeZoneId),
                                                Country(
                                                    wstype.location!!.country!!.id,
                                                    wstype.location!!.country!!.name
                                                ),
                                                latitude = wstype.location!!.latitude,
                                                longitude = wstype.location!!.longitude,
                                                enableSelfCertification = wstype.location!!.enableSelfCertification,
                                                assetURL = wstype.location!!.assetURL
                                            )
                                        )
                                    )

                                }
                            }

                        }

                    }
                    // The list is in query order, with incomplete rows dropped.
                    observerEmitter.onNext(wsTypes)
                }else{
                    observerEmitter.onNext(emptyList<WSType>())

                }
            }

            // Each row whose toDefaultSetting2 returns a value produces its own Optional emission,
            // so several rows mean several onNext calls in one change. Example: three rows where
            // one converts to null give two emissions.
            10 -> {
                realmResults as RealmResults<DBDefaultSettings>
                // Nothing is emitted while the results are not loaded or empty
                if (realmResults.isLoaded) {
                    if (!realmResults.isEmpty()){
                        // map is used only to walk the rows; its result list is not used.
                        realmResults.map { defaultSettings ->
                            defaultSettings.let {
                                defaultSettings.toDefaultSetting2()?.let {
                                    // Optional.of needs a non-null value, which the let on the
                                    // conversion result guarantees.
                                    observerEmitter.onNext(Optional.of(it))

                                }
                            }
                        }
                    }}
            }
            else -> {
                // Any selector outside 0 to 10, negative ones included, lands here. DBWsType rows
                // become WSType built on Location2, which reads the timezone field instead of
                // timeZoneId and carries only the asset URL, with no coordinates or self
                // certification flag.
                realmResults as RealmResults<DBWsType>
                if (realmResults.isLoaded) {

                    val wsTypes = mutableListOf<WSType>()

                    // A row is kept only when its location and that location's country are both
                    // present.
                    realmResults?.forEach { wstype ->
                        wstype.let {
                            wstype.location?.let {
                                wstype.location?.country?.let {

                                    wsTypes.add(

                                        WSType(
                                            wstype.id,
                                            wstype.name,
                                            wstype.isWorkplace,
                                            Location2(
                                                wstype.location!!.id,
                                                wstype.location!!.name,
                                                TimeZone.getTimeZone(wstype.location!!.timezone),
                                                Country2(
                                                    wstype.location!!.country!!.id,
                                                    wstype.location!!.country!!.name
                                                ),
                                                wstype.location!!.assetURL
                                            )
                                        )
                                    )

                                }
                            }

                        }

                    }
                    // The emitted list has one WSType per complete row, in query order.
                    observerEmitter.onNext(wsTypes)
                }else{
                    observerEmitter.onNext(emptyList<WSType>())

                }
            }
        }

    }


}
