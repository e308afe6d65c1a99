/*
 * Declares the server calls that the session and booking flows make. Each call takes an access
 * token, which may be null, and a session GUID. The Rx return type shows what comes back: Maybe
 * for a floor plan that may be absent, Single for loaded data, and Completable for actions with no
 * payload.
 */
package state

import app.model.Booking
import app.model.BookingData
import app.model.FloorPlan
import app.model.NorteVexRecords
import app.model.SearchableAttribute
import app.model.UserOfficeRecords
import com.ixrania.condeco.remote.okhttp3.MobileApi
import com.ixrania.condeco.domain.Model.FormsCredentials
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Date
import org.threeten.bp.LocalDate

/**
 * The desk-booking server as the session and booking flows call it; CondecoRemoteDataSource
 * implements it on MobileApi.
 */
interface AndroidRemote {
    /** The server API the calls go through, for the flows that call endpoints of their own. */
    val mobileApi: MobileApi

    /**
     * The dates come as Ints rather than date objects, and an empty Maybe completes without a
     * floor plan.
     */
    fun getFloorPlan(
        accessToken: String?,
        sessionGuid: String,
        locationId: Int,
        groupId: Int,
        floorId: Int,
        dates: Collection<Int>,
        bookingType: Int,
        getFloorMapLayout: Boolean,
        useCachedLayoutVersion: Boolean,
        selectedAttributes: Collection<SearchableAttribute>,
        showSpaceAttributes: Boolean,
    ): Maybe<FloorPlan>

    /**
     * The range is given as threeten LocalDate values, while listBookings takes java.util.Date.
     */
    fun getAttendanceRecords(
        accessToken: String?,
        sessionGuid: String,
        startDate: LocalDate,
        endDate: LocalDate,
        offset: Int,
        isCheckedInOut: Boolean,
        credentials: FormsCredentials?,
    ): Single<Triple<List<UserOfficeRecords>, List<NorteVexRecords>, Int>>

    fun listBookings(
        accessToken: String?,
        sessionGuid: String,
        startDate: Date,
        endDate: Date,
        isCheckedIn: Boolean,
        isDeviceKiosk: Boolean,
        credentials: FormsCredentials?,
        isKiosk: Boolean,
    ): Single<BookingData>

    fun deleteBooking(accessToken: String?, sessionGuid: String, booking: Booking): Completable

    fun teamMemberOperation(
        accessToken: String?,
        sessionGuid: String,
        teamMemberIds: ArrayList<Int>,
        operationCode: Int,
    ): Completable

    /**
     * Check-in completes with no value, and any failure arrives as the Completable's error.
     */
    fun checkIn(accessToken: String?, sessionGuid: String, locationId: Int, deskId: Int, scannedQrCode: String): Completable
}
