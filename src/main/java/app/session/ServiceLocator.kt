package app.session

import app.booking2.Injector
import app.booking2.ServiceModule
import app.store.TokenStore
import io.realm.s_2
import io.reactivex.rxjava3.subjects.b_2
import io.reactivex.rxjava3.subjects.d_2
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

    private val recordsSubject = d_2<Any>()
    private val userSubject = d_2<Any>()
    private val errorSubject = d_2<Any>()

    init {
        // Created but never kept
        d_2<Any>()
    }

    private val refreshSubject = d_2<Any>()
    private val resultSubject = d_2<Any>()

    fun getSettingsCache(): b_2<Any> = settingsCache.value as b_2<Any>

    fun getUserCache(): b_2<Any> = userCache.value as b_2<Any>

    fun getTokenStore(): TokenStore = tokenCache.value as TokenStore

    fun getSessionCache(): b_2<Any> = sessionCache.value as b_2<Any>

    fun getOfficeCache(): b_2<Any> = teamCache.value as b_2<Any>

    fun getFloorCache(): b_2<Any> = officeCache.value as b_2<Any>

    fun getTeamCache(): b_2<Any> = floorCache.value as b_2<Any>

    companion object {
        // This is a static entry so mappers holding a ServiceLocator can reach the repository
        // without owning its lazy.
        fun repository(z: ServiceLocator): BookingRepository = z.apiService.value as BookingRepository
    }
}
