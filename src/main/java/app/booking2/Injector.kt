package app.booking2

import app.booking.CountryRepository
import app.booking.CountryRepository2
import app.booking.LocalStorageRepository
import app.booking.LocationRepository2
import app.booking.RoomBookingRepository
import app.booking.RoomRepository
import app.booking.RoomRepository2
import app.booking.SearchableAttributeRepository
import app.booking.SystemSettingsRepository
import app.booking.TeamRepository
import app.booking3.BookingsInteractor
import app.prefs.AppPreferences
import app.session.BookingRepository
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.MobileApi
import com.ixrania.condeco.sso.SSOApi
import io.reactivex.rxjava3.core.Observable

/**
 * What the app's screens and services get their repositories, server APIs and session from;
 * ServiceModule provides it, and AppComponent holds the one the application made.
 */
interface Injector {
    val cache: ContextHolder
    val session: AppPreferences

    fun createRoomRepository(): RoomBookingRepository
    fun createNorteVexRepository(): RoomRepository2
    fun createGroupRepository(): RoomRepository
    fun createTeamRepository(): LocalStorageRepository
    fun createSettingsRepository(): TeamRepository
    fun createPreferencesStore(): BookingRepository
    fun createSearchRepository(): SearchableAttributeRepository
    fun createLocationRepository(): CountryRepository
    fun createFloorRepository(): LocationRepository2
    fun createReleaseRepository(): SystemSettingsRepository
    fun createAccountRepository(): CountryRepository2
    fun createBookingRepository(): BookingsInteractor
    fun createDeskRepository(mobileApiDesk: MobileApi): CondecoRemoteDataSource

    fun provideSsoApi(serverUri: String): SSOApi
    fun provideMobileApi(serverUri: String): MobileApi

    /** The API client for the server at [serverUri] (provideMobileApi). */
    fun mobileApi(serverUri: String): MobileApi = provideMobileApi(serverUri)

    /** The stored rooms (createNorteVexRepository), which the room search results are read from. */
    fun roomRepository(): RoomRepository2 = createNorteVexRepository()

    fun sessionObservable(): Observable<Any>
}
