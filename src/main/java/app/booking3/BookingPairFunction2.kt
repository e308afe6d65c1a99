package app.booking3

import app.model.Preferences
import app.model.Room
import app.model.WSType
import java.util.Date
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import state.BookingRemote

/**
 * Several parameter names do not match their types; the values are only passed through by position
 * into CreateBookingFunction.
 */
class BookingPairFunction2(
    val toSave: BookingsInteractor,
    val booking: Room,
    val notify: Date,
    val userEmail: Date,
    val functionEnabled: String,
    val idpToken: Int,
    val userName: WSType,
    val bookParking: Boolean,
    ) : Function<Any, Any> {

    /**
     * Fixed language id passed to CreateBookingFunction.
     */
    val mode = 1

    override fun apply(any: Any): Any {

        // The input must be a Pair of Preferences and BookingRemote or the cast fails.
        val pair: Pair<Preferences, BookingRemote> = any as Pair<Preferences, BookingRemote>
        val appPreferences = pair.first
        val remote = pair.second

        val context = toSave.context

        // Builds the selection request, then hands the result to the booking step
        return toSave.deferWithRetry(
            appPreferences,
            context,
            CreateBookingFunction(
                remote,
                booking,
                notify,
                userEmail,
                functionEnabled,
                idpToken,
                mode,
                userName
            ),
        ).flatMap(
            DeskBookingFunction(appPreferences, booking, toSave, bookParking, 0) as Function<Any, Observable<Any>>
        )
    }
}
