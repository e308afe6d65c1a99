/*
 * Rebuilds domain objects from a Parcel, with one creator class serving many types: the integer
 * kind chosen at construction decides both which constructor createFromParcel calls and which
 * element type newArray allocates. Each branch reads fields strictly in the order the matching
 * writer must have written them, so a field that is reordered or added on one side only shifts
 * every later read. Nested objects and lists are read inline by calling the nested type's creator
 * on the same parcel, which advances the shared read position. Any kind outside 0 to 28 falls to
 * UserExtra. Branches 10 to 17 mostly turn missing strings and dates into defaults, while the
 * other branches use !! and valueOf, which throw on null or unknown names.
 */
package app.model

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.GeoFenceBooking
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Period
import com.ixrania.condeco.domain.ResourceType
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.CheckInStatus
import com.ixrania.condeco.domain.model.TeamInvitationStatus

import java.util.Date
import java.util.TimeZone

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Parcelable.Creator shared by several parcelable classes; [kind] selects the class that is created.
 */
@Suppress("UNCHECKED_CAST")
class DomainParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    /**
     * The when expression yields Any, and the cast to the erased T is not checked here. A kind
     * that does not match T therefore surfaces only as a ClassCastException where the caller uses
     * the result.
     */
    override fun createFromParcel(source: Parcel): T = (when (kind) {
        // Floor reads an int, a required string and an int, then a Group through Group's creator.
        // The Group's fields follow directly in the parcel with no class name before them.
        0 -> Floor(
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            parcelableCreator<Group>().createFromParcel(source)
        )
        // The list is length-prefixed: an int count, then that many ResourceCoordinates records
        // back to back. A count of 2 reads two full records before FloorPlan is built. A negative
        // count makes the ArrayList constructor throw IllegalArgumentException.
        1 -> FloorPlan(
            source.readString()!!,
            source.readInt(),
            source.readInt().let { count ->
                ArrayList<ResourceCoordinates>(count).apply {
                    // A count of 0 runs no iterations and yields an empty list, not null.
                    repeat(count) {
                        // Each creator call consumes exactly one element's fields, so after the
                        // loop the read position sits just past the last element.
                        add(parcelableCreator<ResourceCoordinates>().createFromParcel(source))
                    }
                }
            }
        )
        // Enums are stored by constant name. valueOf throws IllegalArgumentException for a name
        // that BookingType or CheckInStatus does not define, and !! throws if the string was
        // written as null.
        2 -> GeoFenceBooking(
            source.readString()!!,
            source.readInt(),
            BookingType.valueOf(source.readString()!!),
            source.readInt(),
            source.readString()!!,
            CheckInStatus.valueOf(source.readString()!!),
            source.readInt(),
            source.readString()!!
        )
        // Group ends with a WSType2 read inline, so every Group nested in Floor or LocalDateSlot
        // carries that record's fields too.
        3 -> Group(
            source.readInt(),
            source.readString()!!,
            parcelableCreator<WSType2>().createFromParcel(source)
        )
        // Booleans are ints, and any non-zero value counts as true. Both times are Java-serialized
        // LocalTime objects, and a null one makes the non-null cast throw.
        4 -> GroupDeskSettings(
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readSerializable() as LocalTime,
            source.readSerializable() as LocalTime,
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0
        )
        // The Period name comes first, then an int, three flags and three ints, in that order.
        5 -> GroupSettingsWithRestrictions(
            Period.valueOf(source.readString()!!),
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt(),
            source.readInt(),
            source.readInt()
        )
        // The status enum sits between the two strings and the ints. Kind 24 also reads records of
        // this type as list elements through InviteeRecord's creator.
        6 -> InviteeRecord(
            source.readString()!!,
            source.readString()!!,
            TeamInvitationStatus.valueOf(source.readString()!!),
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt()
        )
        // The date arrives as a serialized LocalDate, followed by two enums read by name, two
        // flags and a nested Group read inline.
        7 -> LocalDateSlot(
            source.readSerializable() as LocalDate,
            BookingType.valueOf(source.readString()!!),
            ResourceType.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0,
            parcelableCreator<Group>().createFromParcel(source)
        )
        // The time zone is serialized and must be non-null here, unlike in Location2. Country is
        // read inline through its creator, not with readParcelable.
        8 -> Location(
            source.readInt(),
            source.readString()!!,
            source.readSerializable() as TimeZone,
            parcelableCreator<Country>().createFromParcel(source),
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readString()!!
        )
        // Both strings are required, and a null in either throws at !!.
        9 -> SelfCertificationData(
            source.readString()!!,
            source.readString()!!
        )
        // A null first string becomes an empty string, while the second string stays nullable.
        10 -> Country2(
            source.readString() ?: "",
            source.readString()
        )
        // From Android 13 (API 33) on, typed values are read through the class-aware helpers.
        11 -> Floor2(
            source.readString() ?: "",
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int,
            WSType::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readParcelable(source, classLoader, WSType::class.java)
                else source.readParcelable<WSType>(classLoader)) as WSType?
            }!!
        )
        // The time zone stays null when absent; the country is always written, so it must be
        // present.
        12 -> Location2(
            source.readString() ?: "",
            source.readString(),
            TimeZone::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readSerializable(source, classLoader, TimeZone::class.java)
                else source.readSerializable()) as TimeZone?
            },
            Country2::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readParcelable(source, classLoader, Country2::class.java)
                else source.readParcelable<Country2>(classLoader)) as Country2?
            }!!,
            source.readString() ?: ""
        )
        // Booleans here use 1 == readInt, so only exactly 1 is true: a written 2 reads as false,
        // unlike the != 0 checks in kinds 0 to 9. Floor2 is read with readParcelable, which
        // expects the class name that writeParcelable puts before the fields, and !! requires it
        // to be present.
        13 -> Room(
            source.readString() ?: "",
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readString() ?: "",
            source.readInt(),
            source.readInt(),
            Floor2::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readParcelable(source, classLoader, Floor2::class.java)
                else source.readParcelable<Floor2>(classLoader)) as Floor2?
            }!!,
            source.readInt(),
            1 == source.readInt()
        )
        // Each date that reads back null becomes Date(), the moment of reading. A booking written
        // without an end date therefore comes back ending at the current time. The nested Floor2
        // must still be present.
        14 -> RoomBooking(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString() ?: "",
            Date::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readSerializable(source, classLoader, Date::class.java)
                else source.readSerializable()) as Date?
            } ?: Date(),
            Date::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readSerializable(source, classLoader, Date::class.java)
                else source.readSerializable()) as Date?
            } ?: Date(),
            1 == source.readInt(),
            source.readInt(),
            source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            Floor2::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readParcelable(source, classLoader, Floor2::class.java)
                else source.readParcelable<Floor2>(classLoader)) as Floor2?
            }!!,
            source.readString() ?: "",
            source.readInt(),
            // A missing, blank or unparsable link becomes Uri.EMPTY.
            source.readString()?.trim()?.let { text ->
                if (text.isEmpty()) {
                    // The text is already trimmed, so an input of only spaces also lands here.
                    Uri.EMPTY
                } else {
                    // The string is consumed before parsing, so mapping any parse exception to
                    // Uri.EMPTY keeps the remaining reads aligned instead of aborting the whole
                    // object.
                    try {
                        Uri.parse(text)
                    } catch (e: Exception) {
                        Uri.EMPTY
                    }
                }
            } ?: Uri.EMPTY,
            1 == source.readInt(),
            source.readInt(),
            1 == source.readInt(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            1 == source.readInt(),
            1 == source.readInt()
        )
        // Room may be absent here, because there is no !!. createTypedArray reads a length and
        // then the elements; a length of -1 gives null, which becomes an empty list. Both dates
        // are epoch-millisecond longs, so they are never null, and a stored 0 becomes the epoch.
        15 -> RoomUnavailabilities(
            source.readInt(),
            Room::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readParcelable(source, classLoader, Room::class.java)
                else source.readParcelable<Room>(classLoader)) as Room?
            },
            source.createTypedArray(parcelableCreator<UnavailablePeriod>())?.toList() ?: listOf(),
            Date(source.readLong()),
            Date(source.readLong())
        )
        // All three strings default to empty when null, and the int follows them.
        16 -> SearchableAttribute(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt()
        )
        // Each bound defaults to the current time when its serialized Date is null. Kind 15 reads
        // records of this type as its typed-array elements.
        17 -> UnavailablePeriod(
            Date::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readSerializable(source, classLoader, Date::class.java)
                else source.readSerializable()) as Date?
            } ?: Date(),
            Date::class.java.classLoader.let { classLoader ->
                (if (Build.VERSION.SDK_INT >= 33) ParcelCompat.readSerializable(source, classLoader, Date::class.java)
                else source.readSerializable()) as Date?
            } ?: Date()
        )
        // Reads a long, two ints, a DeskState by name and a required string, then a
        // length-prefixed DeskAttribute list, then the trailing fields. Kind 1's list holds
        // records of this type.
        18 -> ResourceCoordinates(
            source.readLong(),
            source.readInt(),
            source.readInt(),
            DeskState.valueOf(source.readString()!!),
            source.readString()!!,
            source.readInt().let { count ->
                ArrayList<DeskAttribute>(count).apply {
                    // The same count rules as kind 1 apply: zero gives an empty list and a
                    // negative count throws.
                    repeat(count) {
                        add(parcelableCreator<DeskAttribute>().createFromParcel(source))
                    }
                }
            },
            source.readInt() != 0,
            source.readInt(),
            source.readString()!!,
            source.readInt() != 0
        )
        // These are plain ints, one non-zero flag and a single required string.
        19 -> SearchableAttributes(
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readString()!!,
            source.readInt(),
            source.readInt()
        )
        // Both strings are required, and a null in either throws at !!.
        20 -> LoginWithMagicLink(
            source.readString()!!,
            source.readString()!!
        )
        // The status is read by name, and the serialized Date must not be null, or the cast
        // throws.
        21 -> SelfCertificationStatusData(
            SelfCertificationStatus.valueOf(source.readString()!!),
            source.readSerializable() as Date
        )
        // DayOfWeek is read by its constant name, for example "MONDAY". A numeric or localized
        // value makes valueOf throw.
        22 -> SystemSettings(
            BookingPeriod.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            DayOfWeek.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0
        )
        // Reads an int, a status by name and four required strings. Kind 25 reads records of this
        // type as its list elements.
        23 -> NorteVexDesk(
            source.readInt(),
            NorteVexDeskStatus.valueOf(source.readString()!!),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )
        // The invitee list comes first, so the scalar fields after it are reached only once every
        // InviteeRecord has been read in full.
        24 -> NorteVexRecords(
            source.readInt().let { count ->
                ArrayList<InviteeRecord>(count).apply {
                    // Each iteration delegates to InviteeRecord's creator, which reads that
                    // record's fields in its own order.
                    repeat(count) {
                        add(parcelableCreator<InviteeRecord>().createFromParcel(source))
                    }
                }
            },
            source.readInt() != 0,
            source.readSerializable() as Date,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt()
        )
        // Four ints come before the desk count, and the NorteVexDesk records follow the count.
        25 -> NorteVexReservedDesks(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt().let { count ->
                ArrayList<NorteVexDesk>(count).apply {
                    // Each desk is read inline through NorteVexDesk's creator.
                    repeat(count) {
                        add(parcelableCreator<NorteVexDesk>().createFromParcel(source))
                    }
                }
            }
        )
        // The Date is serialized and required, and AttendanceType is read by name after the flag.
        26 -> TeamMember(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readSerializable() as Date,
            source.readInt() != 0,
            AttendanceType.valueOf(source.readString()!!),
            source.readString()!!,
            source.readInt() != 0
        )
        // Unlike TeamMember, the AttendanceType name is the first field here, and the serialized
        // Date comes near the end.
        27 -> TeamMemberOfficeRecords(
            AttendanceType.valueOf(source.readString()!!),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readSerializable() as Date,
            source.readInt(),
            source.readInt()
        )
        // The member list is read first, then an int, a flag and a required string.
        28 -> TeamRecords(
            source.readInt().let { count ->
                ArrayList<TeamMember>(count).apply {
                    repeat(count) {
                        add(parcelableCreator<TeamMember>().createFromParcel(source))
                    }
                }
            },
            source.readInt(),
            source.readInt() != 0,
            source.readString()!!
        )
        else -> UserExtra(
            source.readInt(),
            source.readString()!!
        )
    }) as T

    /**
     * The array's runtime element type follows kind, so it must use the same kind as
     * createFromParcel. Storing an object of another class in the returned array throws
     * ArrayStoreException even though the declared type is Array<T?>.
     */
    override fun newArray(size: Int): Array<T?> = (when (kind) {
        // Kind numbers here must stay in step with createFromParcel: kind 14 makes an
        // Array<RoomBooking?>. A kind added there but not here falls to the UserExtra array.
        0 -> arrayOfNulls<Floor>(size)
        1 -> arrayOfNulls<FloorPlan>(size)
        2 -> arrayOfNulls<GeoFenceBooking>(size)
        3 -> arrayOfNulls<Group>(size)
        4 -> arrayOfNulls<GroupDeskSettings>(size)
        5 -> arrayOfNulls<GroupSettingsWithRestrictions>(size)
        6 -> arrayOfNulls<InviteeRecord>(size)
        7 -> arrayOfNulls<LocalDateSlot>(size)
        8 -> arrayOfNulls<Location>(size)
        9 -> arrayOfNulls<SelfCertificationData>(size)
        10 -> arrayOfNulls<Country2>(size)
        11 -> arrayOfNulls<Floor2>(size)
        12 -> arrayOfNulls<Location2>(size)
        13 -> arrayOfNulls<Room>(size)
        14 -> arrayOfNulls<RoomBooking>(size)
        15 -> arrayOfNulls<RoomUnavailabilities>(size)
        16 -> arrayOfNulls<SearchableAttribute>(size)
        17 -> arrayOfNulls<UnavailablePeriod>(size)
        18 -> arrayOfNulls<ResourceCoordinates>(size)
        19 -> arrayOfNulls<SearchableAttributes>(size)
        20 -> arrayOfNulls<LoginWithMagicLink>(size)
        21 -> arrayOfNulls<SelfCertificationStatusData>(size)
        22 -> arrayOfNulls<SystemSettings>(size)
        23 -> arrayOfNulls<NorteVexDesk>(size)
        24 -> arrayOfNulls<NorteVexRecords>(size)
        25 -> arrayOfNulls<NorteVexReservedDesks>(size)
        26 -> arrayOfNulls<TeamMember>(size)
        27 -> arrayOfNulls<TeamMemberOfficeRecords>(size)
        // Kind 28 is the last explicit one. Any larger or negative kind gets a UserExtra array,
        // matching createFromParcel's else branch, and a size of 0 gives an empty array.
        28 -> arrayOfNulls<TeamRecords>(size)
        else -> arrayOfNulls<UserExtra>(size)
    }) as Array<T?>
}
