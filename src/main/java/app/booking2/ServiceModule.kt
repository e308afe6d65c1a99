/*
 * Builds and hands out the app's shared objects. Two synchronized lazies create one ContextHolder
 * cache and one AppPreferences session. The create methods build new repositories around the
 * context plus either that cache or this module. The provide methods build Retrofit clients for a
 * server URI on each call. sessionObservable wraps the lazy session in an Observable that reads it
 * once on the IO scheduler and then replays it.
 */
package app.booking2

import android.content.Context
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
import app.support.HttpClientFactory
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonAuthInfo
import com.ixrania.condeco.remote.okhttp3.JsonNetDate
import com.ixrania.condeco.remote.okhttp3.JsonNetDateTime
import com.ixrania.condeco.remote.okhttp3.MobileApi
import com.ixrania.condeco.remote.okhttp3.MoshiDateAdapter
import com.ixrania.condeco.remote.okhttp3.MoshiJsonAuthInfoAdapter
import com.ixrania.condeco.remote.okhttp3.MoshiNetDateAdapter
import com.ixrania.condeco.remote.okhttp3.MoshiNetDateTimeAdapter
import com.ixrania.condeco.sso.SSOApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import schedulers.IoScheduler

class ServiceModule(context: Context) : Injector {

    /**
     * SYNCHRONIZED makes racing first reads build exactly one instance. sessionLazy is internal so
     * that sessionObservable can read its value directly.
     */
    private val cacheLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = { ContextHolder(context) })
    internal val sessionLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = { AppPreferences(context) })
    /**
     * The session observable once built; after the first read it replays the session.
     */
    val cachedValue = AtomicReference<Observable<Any>?>()
    val appContext = context
    val context: Context get() = appContext
    private val hostContext = context

    override val cache by cacheLazy
    /** The Realm key holder under the name the sign-out chain reads. */
    val secureKeyProvider: ContextHolder get() = cache
    override val session by sessionLazy

    /**
     * Every create call returns a new object. Most take the shared cache, the preferences store
     * and BookingsInteractor take this module, and the desk data source takes the MobileApi it is
     * given.
     */
    override fun createRoomRepository() = RoomBookingRepository(appContext, cache)
    override fun createNorteVexRepository() = RoomRepository2(appContext, cache)
    override fun createGroupRepository() = RoomRepository(appContext, cache)
    override fun createTeamRepository() = LocalStorageRepository(appContext, cache)
    override fun createSettingsRepository() = TeamRepository(appContext, cache)
    override fun createPreferencesStore() = BookingRepository(appContext, this)
    override fun createSearchRepository() = SearchableAttributeRepository(appContext, cache)
    override fun createLocationRepository() = CountryRepository(appContext, cache)
    override fun createFloorRepository() = LocationRepository2(appContext, cache)
    override fun createReleaseRepository() = SystemSettingsRepository(appContext, cache)
    override fun createAccountRepository() = CountryRepository2(appContext, cache)
    override fun createBookingRepository() = BookingsInteractor(appContext, this)
    override fun createDeskRepository(mobileApiDesk: MobileApi) = CondecoRemoteDataSource(appContext, mobileApiDesk)

    override fun provideSsoApi(serverUri: String): SSOApi {
        val host = hostContext
        // Only a blank URI is rejected here. Retrofit's baseUrl still throws for a malformed URL
        // or for one whose path does not end in '/'.
        if (serverUri.isBlank()) {
            throw IllegalArgumentException("Server uri is invalid.")
        }

        // Moshi version
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        // Nothing is cached here: each call builds a new Moshi, Retrofit and HTTP client, so
        // callers should keep the returned API.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverUri)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(HttpClientFactory.createHttpClient(null, host))
                .build()
        return retrofit.create(SSOApi::class.java)
    }

    override fun provideMobileApi(serverUri: String): MobileApi {
        val host = hostContext
        // Moshi version
        val moshi = Moshi.Builder()
                .add(JsonAuthInfo::class.java, MoshiJsonAuthInfoAdapter().nullSafe())
                .add(Date::class.java, MoshiDateAdapter())
                .add(JsonNetDate::class.java, MoshiNetDateAdapter())
                .add(JsonNetDateTime::class.java, MoshiNetDateTimeAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl(serverUri)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(HttpClientFactory.createHttpClient(null, host))
                .build()
        return retrofit.create(MobileApi::class.java)
    }

    override fun sessionObservable(): Observable<Any> {
        // defer looks at the cache for each subscriber. Concurrent first subscribers share one read
        // of the session on the IO scheduler (replayed to late subscribers), which then caches just(session).
        return Observable.defer {
            // The first subscriber finds cachedValue empty and builds a cached fromCallable, which
            // it publishes with compareAndSet. A racing subscriber that loses the CAS takes the
            // winner's observable, so the session is read only once. When the callable runs, it
            // swaps in just(session), so later subscribers skip the IO hop.
            cachedValue.get() ?: Observable.fromCallable<Any> {
                sessionLazy.value.also { cachedValue.set(Observable.just(it)) }
            }.subscribeOn(IoScheduler.instance).cache().let { built ->
                if (cachedValue.compareAndSet(null, built)) built else cachedValue.get()!!
            }
        }
    }
}
