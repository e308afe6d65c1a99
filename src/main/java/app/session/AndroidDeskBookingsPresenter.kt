package app.session

import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import state.AndroidRemote
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Lists the user's bookings from the server when subscribed. The day form (BookingPairMapper
 * branch 0) asks for the day that starts at startDate; the range form (PairCompletableMapper)
 * asks from startDate, or endDate when it is null, to endDate.
 */
class AndroidDeskBookingsPresenter(
    val remote: AndroidRemote,
    val prefs: Preferences,
    val startDate: Date?,
    val endDate: Date
) : Supplier<Single<Any>> {

    constructor(prefs: Preferences, startDate: Date, remote: AndroidRemote, repository: BookingRepository) :
            this(remote, prefs, startDate, Date(startDate.time + TimeUnit.DAYS.toMillis(1)))

    override fun get(): Single<Any> {
        val preferences = prefs as AppPreferences
        val option = com.bumptech.glide.c_2.b(preferences.apiVersion).listBookingsOption
        return (remote as CondecoRemoteDataSource).listBookings(
            preferences.ssoToken?.accessToken, preferences.sessionGuid, startDate ?: endDate, endDate,
            option, preferences.isPasswordLessAuth(), preferences.formsCredentials, false
        ) as Single<Any>
    }
}
