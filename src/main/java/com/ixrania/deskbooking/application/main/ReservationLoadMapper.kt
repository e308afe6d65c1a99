/*
 * Turns one upstream tuple into a booking stream for the fixed window from start to end. Mode 0
 * expects the six-value NTuple6 that PrefsToTupleMapper builds. Every other mode expects a
 * nine-value Tuple9. A tuple of the wrong shape fails with ClassCastException. Both branches
 * return their stream typed as Any, so callers must cast it back.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple6
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.remote.okhttp3.DeskBookingFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import app.data.mapping.DispatchHandler
import app.model.SelfCertificationStatusData
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import repository.DeskRepositoryImpl

class ReservationLoadMapper(
    private val repository: AndroidTodayBookingPresenter,
    private val start: ZonedDateTime,
    private val end: ZonedDateTime,
    private val zone: ZoneId,
    private val mode: Int
) : Function<Any, Any> {
    override fun apply(localTuple: Any): Any {
        return when (mode) {
            0 -> {
                val (apiVersion, settings, selfCertified, userId, userEmail, aiBookingEnabled) =
                    localTuple as NTuple6<String, SystemSettings, String, String, String, Boolean>
                // Start and end become java.util.Date through epoch milliseconds, so only their
                // instants count, and the zone field is applied later by DispatchHandler. The
                // system settings from the tuple feed the second map. The other five tuple values
                // go to DeskBookingFunction mode 5.
                val deskRepository = repository.deskRepository
                (deskRepository as DeskRepositoryImpl).fetchBookings(Date(start.toInstant().toEpochMilli()), Date(end.toInstant().toEpochMilli()))
                    .map(DispatchHandler(zone, 8))
                    .map(DispatchHandler(settings, 9))
                    .switchMap(PresenterSwitchMapper(repository, 3))
                    .switchMap(
                        DeskBookingFunction(
                            selfCertified,
                            apiVersion,
                            userId,
                            userEmail,
                            aiBookingEnabled,
                            repository,
                            5
                        )
                    )
            }

            else -> {
                val (applicationSource, startTime, endTime, timezone, other, statusData, recurringLabel, customLabel, localListsEnabled) =
                    localTuple as Tuple9<String, List<*>, List<*>, SystemSettings, List<*>, SelfCertificationStatusData, String, String, Boolean>
                // This branch reads from navigator.fetchRange instead of the desk repository. It
                // hands all nine tuple values, plus zone, to BookingResultMapper.
                repository.navigator.fetchRange(Date(start.toInstant().toEpochMilli()), Date(end.toInstant().toEpochMilli())).map(
                    BookingResultMapper(
                        applicationSource,
                        startTime,
                        endTime,
                        timezone,
                        other,
                        statusData,
                        recurringLabel,
                        customLabel,
                        localListsEnabled,
                        zone
                    )
                )
            }
        }
    }
}
