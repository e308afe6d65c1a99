package app.session

import app.booking2.Injector
import app.booking2.ServiceModule
import app.store.TokenStore
import io.realm.s_2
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
     * Each cache comes from s_2.x with a distinct code from 21 to 27. The getters cast the value,
     * so a type mismatch throws ClassCastException.
     */
    private val sessionCache = s_2.x(21)
    private val settingsCache = s_2.x(22)
    private val userCache = s_2.x(23)
    private val officeCache = s_2.x(24)
    private val teamCache = s_2.x(25)
    private val floorCache = s_2.x(26)
    private val tokenCache = s_2.x(27)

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
