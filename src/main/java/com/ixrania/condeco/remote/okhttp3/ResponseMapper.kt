/*
 * Adapts one input per call into domain results, with value and aux meaning different things per
 * branch. In the accept/decline branch, value feeds the team-day conversion and aux must be the
 * request parameter map that is sent to analytics on failure. In the room booking branch, aux must
 * be a RoomBookingRepository. Each Realm branch reads inside use, so the Realm passed in is closed
 * before the result returns, and an input of the wrong type fails with a ClassCastException.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import app.booking.RoomBookingRepository
import app.model.SearchableAttribute
import com.ixrania.condeco.domain.InvalidParamException
import com.ixrania.condeco.domain.InvalidNorteVexMemberException
import com.ixrania.condeco.domain.NoTeamFoundException
import com.ixrania.condeco.domain.PerformedSameActionException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.storage.realm.DBRoomBooking
import com.ixrania.condeco.storage.realm.DBSearchableAttribute
import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.TimeZone
import kotlin.io.use

/**
 * Maps by [type]: 0 a team day accept/decline response, 1 the room booking with id [value],
 * anything else the searchable attributes of workspace type [value].
 */
class ResponseMapper(
    @JvmField val value: Int,
    @JvmField val type: Int,
    @JvmField val aux: Any?,
) : Function<Any, Any> {

    /**
     * Accept/decline constructor: it fixes type at 0 and stores params as aux for the failure
     * event.
     */
    constructor(
        params: LinkedHashMap<*, *>,
        value: Int,
    ) : this(value, 0, params)

    override fun apply(t: Any): Any {

        return when (type) {
            0 -> {
                val resp = t as JsonNorteVexAcceptDeclineResponse
                // Any nonzero code is reported with the endpoint path and request parameters
                // before it is mapped; a null description is reported as the string "null".
                if (resp.error.errorCode != 0) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/NorteVexAcceptDecline",
                        (aux as Map<*, *>).toString(),
                        resp.error.errorCode.toString(),
                        resp.error.errorDescription.toString()
                    )
                }
                when (resp.error.errorCode) {
                    -131, 202 -> throw SessionExpiredException(
                        formatServerError(
                            "Server failed to send team day accept/decline",
                            resp.error
                        )
                    )

                    408 -> throw NoTeamFoundException()

                    424 ->
                        throw InvalidNorteVexMemberException(
                            resp.error.errorDescription ?: ""
                        )

                    603 -> throw InvalidParamException(resp.error.errorDescription ?: "")

                    426 -> throw PerformedSameActionException(resp.error.errorDescription ?: "")

                    // Success: a null norteVexDetails gives an empty list and otherwise a
                    // one-element list, which is converted to team days in the device's default
                    // time zone together with value.
                    0 -> (
                        resp.norteVexDetails?.let {
                            listOf(it)
                        } ?: listOf()
                    )
                        .toTeamDays(
                            TimeZone.getDefault(),
                            value
                        )

                    else -> throw ServerErrorException(
                        formatServerError(
                            "Server failed to send invite to team day accept/decline",
                            resp.error
                        )
                    )
                }
            }
            // use closes the Realm after the booking is mapped, even if mapping throws.
            1 -> (t as Realm).use { realm ->
                val dbRoom = realm.where(DBRoomBooking::class.java).e("id", value).i()
                Optional.fromNullable((aux as RoomBookingRepository).let { it.toDomainBooking(it, dbRoom) })
            }
            else -> (t as Realm).use { realm ->
                val dbAttributes = realm.where(DBSearchableAttribute::class.java).e("wsTypeID", value).g()
                // An empty query result returns an empty list at once; otherwise null entries are
                // dropped and each record is copied field by field into a SearchableAttribute.
                if (dbAttributes.isEmpty()) {
                    emptyList<SearchableAttribute>()
                } else {
                    dbAttributes.mapNotNull {
                        if (it == null) {
                            null
                        } else {
                            SearchableAttribute(it.id, it.displayName, it.abbreviation, it.wsTypeID)
                        }
                    }.toList()
                }
            }
        }

    }
}
