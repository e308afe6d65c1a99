/*
 * Fetches one colleague's attendance records for a date range. CommonUtils.singleOrError2 supplies
 * the session preferences and the remote data source as a pair. The request is built from the
 * stored session id and an optional SSO token, and the JSON response is mapped to office records.
 * The extension property at the end builds a new interactor over the presenter's booking
 * repository each time it is read.
 */
package com.ixrania.deskbooking.application.main

import app.model.UserOfficeRecords
import app.prefs.AppPreferences
import app.session.BookingRepository
import app.support.CommonUtils
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonUserAttendanceRecordResponse
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.LocalDate

/** The find-colleague screen's requests about one colleague, on the session's remote. */
class ColleagueBookingsInteractor(private val repository: BookingRepository) {

    /** The colleague's office records (where they work each day) from [startDate] to [endDate]. */
    fun colleagueBookings(colleagueId: Int, startDate: LocalDate, endDate: LocalDate): Single<List<UserOfficeRecords>> =
        CommonUtils.singleOrError2(repository).flatMap { pair ->
            val (preferences, remote) = pair as Pair<*, *>
            // The pair is untyped, so both halves are cast; a wrong type throws inside flatMap,
            // and the Single fails with that error.
            val prefs = preferences as AppPreferences
            // These named parameters, in insertion order, go only to ApiResponseMapper. The
            // request takes the same values directly, and it sends a Bearer header only when an
            // SSO token is stored.
            val params = linkedMapOf(
                "accessToken" to prefs.sessionGuid,
                "startDate" to startDate.formatLocalDate(),
                "endDate" to endDate.formatLocalDate(),
                "UserId" to colleagueId.toString(),
            )
            (remote as CondecoRemoteDataSource).mobileApi.getAttendancesRecord(
                prefs.ssoToken?.accessToken?.let { "Bearer $it" },
                prefs.sessionGuid,
                startDate.formatLocalDate(),
                endDate.formatLocalDate(),
                colleagueId,
            ).map(ApiResponseMapper<JsonUserAttendanceRecordResponse, List<UserOfficeRecords>>(params, 25))
        }
}

/** The colleague requests of this screen, on its booking repository. */
val AndroidFindColleaguePresenter.bookingInteractor: ColleagueBookingsInteractor
    get() = ColleagueBookingsInteractor(bookingRepository)
