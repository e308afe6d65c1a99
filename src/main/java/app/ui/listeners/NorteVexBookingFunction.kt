/*
 * An RxJava function whose work is chosen by switchVariableUsedAsPredicate, with the four untyped
 * fields holding different objects in each mode. Mode 0 runs a workspace search on a
 * BookingsInteractor for the booked room's location. Mode 1 fetches a person's bookings in a date
 * range and maps them through RoomSearchFunction. Any other value, which the secondary constructor
 * always selects, books a reserved desk through the remote API, maps success and error with
 * ApiErrorMapper, then hands the result to a CallbackDispatcher.
 */
package app.ui.listeners

import app.booking3.BookingsInteractor
import app.colleague.ColleagueSchedulePresenter
import app.dispatch.CallbackDispatcher
import app.model.Desk
import app.model.LocalDateSlot
import app.model.RoomBooking
import app.model.SampleData
import app.prefs.AppPreferences
import app.session.BookingRepository
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.remote.okhttp3.DateFormats as ApiDates
import com.ixrania.condeco.remote.okhttp3.ApiErrorMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonBookReservedNorteVexDeskRequest
import com.ixrania.condeco.remote.okhttp3.JsonReservedNorteVexDeskRequest
import app.colleague.RoomSearchFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.LinkedHashMap
import org.threeten.bp.LocalDate

class NorteVexBookingFunction(
    val first: Any?,
    val second: Any?,
    val office: Any?,
    val floorRecord: Any?,
    val number: Int,
    val switchVariableUsedAsPredicate: Int
) : Function<Any, Any> {

    /**
     * Maps startDate to first, desk to second, repository to office and floor to floorRecord, and
     * fixes the mode at 2.
     */
    constructor(number: Int, startDate: LocalDateSlot?, desk: Desk?, repository: BookingRepository?, floor: Floor?) :
        this(startDate, desk, repository, floor, number, 2)

    override fun apply(result: Any): Any {
        return when(switchVariableUsedAsPredicate) {
            0 -> {
                val interactor = result as BookingsInteractor
                val booking = office as RoomBooking
                val location = booking.floor.wsType.location
                val presenter = floorRecord as BookingEditPresenter
                // first and second are the search's two Dates; a null previousSlots becomes an
                // empty list, and number is passed through unchanged.
                interactor.searchWorkspaces(
                    first as Date,
                    second as Date,
                    location.country,
                    listOf(location),
                    presenter.roomList,
                    presenter.previousSlots ?: emptyList(),
                    presenter.attendeeCount,
                    number,
                    booking.floor.wsType
                )
            }
            1 -> {
                val userOfficeRecords = result as List<*>
                val presenter = first as ColleagueSchedulePresenter
                val repository = presenter.deskService
                val teamMember = presenter.teamMember
                // The current user's id is used when the presenter's team member equals
                // SampleData.emptyTeamMember, otherwise the team member's id; second and office
                // give the range's two dates.
                repository.fetchBookingsInRange(
                    if (teamMember == SampleData.emptyTeamMember) presenter.userData.userId else teamMember.userId,
                    second as LocalDate,
                    office as LocalDate
                )
                    .toObservable()
                    .map(
                        RoomSearchFunction(
                            floorRecord as List<*>?,
                            userOfficeRecords,
                            number,
                            4
                        )
                    )
            }
            else -> {
                // The incoming value must be a Pair of AppPreferences and CondecoRemoteDataSource;
                // any other type throws ClassCastException here.
                val pair = result as Pair<*, *>
                val preferences = pair.component1() as AppPreferences
                val remoteDataSource = pair.component2() as CondecoRemoteDataSource

                var token = preferences.ssoToken
                var jwtToken = token?.accessToken
                var sessionGuid = preferences.sessionGuid
                var source = first as LocalDateSlot
                var desk = second as Desk
                var roomId = desk.id

                // The date is formatted once as yyyy-MM-dd and that single string goes into both
                // the request body and the map below.
                val norteVexDate = ApiDates.format(source.date, "yyyy-MM-dd") + ""
                val request = JsonBookReservedNorteVexDeskRequest(
                    JsonReservedNorteVexDeskRequest(sessionGuid, number, norteVexDate, roomId)
                )
                // Insertion-ordered map of the request values, handed to both error mappers below.
                val map = LinkedHashMap<String, String>()
                map["UserLongId"] = sessionGuid
                map["NorteVexId"] = number.toString()
                map["NorteVexDate"] = norteVexDate
                map["ResourceId"] = roomId.toString()
                // Without an access token the authorization argument is null rather than a bare
                // "Bearer " prefix.
                val authorization = if (jwtToken != null) "Bearer " + jwtToken else null
                val single = remoteDataSource.mobileApi.bookReservedNorteVexDesk(authorization, request)
                // Mapper mode 0 handles success values; mode 1 on the next line turns an error
                // into a replacement SingleSource.
                val mapped = single.map(ApiErrorMapper<Any, Any>(map, 0))
                val resumed = mapped.onErrorResumeNext(ApiErrorMapper<Throwable, io.reactivex.rxjava3.core.SingleSource<Any>>(map, 1))
                // Dispatcher mode 5 receives the date slot, repository, desk and floor, and is
                // cast to an RxJava Function so flatMap accepts it.
                resumed.flatMap(CallbackDispatcher(
                        5,
                        source,
                        office as BookingRepository?,
                        desk,
                        floorRecord as Floor?
                    ) as Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>>)
            }
        }
    }
}
