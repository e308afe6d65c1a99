package app.session

import app.booking2.Injector
import app.booking2.ServiceModule
import app.store.TokenStore
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Lazy

class ServiceLocator(injectorProvider: ServiceModule) {

    private val injector: Injector = injectorProvider

    /**
     * The repository is built by ErrorFallback code 0 the first time repository() reads it.
     */
    private val apiService: Lazy<BookingRepository> = lazy(ErrorFallback(this, 0))

    /**
     * Each cache is built on first use. The getters cast the value,
     * so a type mismatch throws ClassCastException.
     */
    private val sessionCache = lazy { BehaviorSubject.create<Any>() }
    private val settingsCache = lazy { BehaviorSubject.create<Any>() }
    private val userCache = lazy { BehaviorSubject.create<Any>() }
    private val officeCache = lazy { BehaviorSubject.create<Any>() }
    private val teamCache = lazy { BehaviorSubject.create<Any>() }
    private val floorCache = lazy { BehaviorSubject.create<Any>() }
    private val tokenCache = lazy { TokenStore() }

    /**
     * These APIs are built only on first access, each by ErrorFallback with its own code.
     */
    private val reservationApi: Lazy<Any> = lazy(ErrorFallback(this, 2))
    private val teamApi: Lazy<Any> = lazy(ErrorFallback(this, 3))
    private val authApi: Lazy<Any> = lazy(ErrorFallback(this, 1))

    private val recordsSubject = PublishSubject.create<Any>()
    private val userSubject = PublishSubject.create<Any>()
    private val errorSubject = PublishSubject.create<Any>()

    init {
        // Created but never kept
        PublishSubject.create<Any>()
    }

    private val refreshSubject = PublishSubject.create<Any>()
    private val resultSubject = PublishSubject.create<Any>()

    fun getSettingsCache(): BehaviorSubject<Any> = settingsCache.value as BehaviorSubject<Any>

    fun getUserCache(): BehaviorSubject<Any> = userCache.value as BehaviorSubject<Any>

    fun getTokenStore(): TokenStore = tokenCache.value as TokenStore

    fun getSessionCache(): BehaviorSubject<Any> = sessionCache.value as BehaviorSubject<Any>

    fun getOfficeCache(): BehaviorSubject<Any> = teamCache.value as BehaviorSubject<Any>

    fun getFloorCache(): BehaviorSubject<Any> = officeCache.value as BehaviorSubject<Any>

    fun getTeamCache(): BehaviorSubject<Any> = floorCache.value as BehaviorSubject<Any>

    companion object {
        // This is a static entry so mappers holding a ServiceLocator can reach the repository
        // without owning its lazy.
        fun repository(z: ServiceLocator): BookingRepository = z.apiService.value as BookingRepository
    }
}
