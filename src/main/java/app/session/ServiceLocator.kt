package app.session

import app.booking2.Injector
import app.booking2.ServiceModule
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Lazy

class ServiceLocator(injectorProvider: ServiceModule) {

    val injector: Injector = injectorProvider

    /**
     * The repository is built by LazyDependencyProvider branch 0 the first time repository() reads it.
     */
    private val apiService: Lazy<Any> = lazy(LazyDependencyProvider(this, 0))

    /**
     * Each cache is built on first use.
     */
    val sessionCache: BehaviorSubject<Any> by lazy { BehaviorSubject.create<Any>() }
    val settingsCache: BehaviorSubject<Any> by lazy { BehaviorSubject.create<Any>() }
    val userCache: BehaviorSubject<Any> by lazy { BehaviorSubject.create<Any>() }
    val officeCache: BehaviorSubject<Any> by lazy { BehaviorSubject.create<Any>() }
    val teamCache: BehaviorSubject<Any> by lazy { BehaviorSubject.create<Any>() }
    val floorCache: BehaviorSubject<Any> by lazy { BehaviorSubject.create<Any>() }
    private val tokenCache = lazy { CompositeDisposable() }

    /**
     * These APIs are built only on first access, each by LazyDependencyProvider with its own branch.
     */
    private val reservationApi: Lazy<Any> = lazy(LazyDependencyProvider(this, 2))
    private val teamApi: Lazy<Any> = lazy(LazyDependencyProvider(this, 3))
    private val authApi: Lazy<Any> = lazy(LazyDependencyProvider(this, 1))

    private val recordsSubject = PublishSubject.create<Any>()
    private val userSubject = PublishSubject.create<Any>()
    private val errorSubject = PublishSubject.create<Any>()

    init {
        // Created but never kept
        PublishSubject.create<Any>()
    }

    private val refreshSubject = PublishSubject.create<Any>()
    private val resultSubject = PublishSubject.create<Any>()

    val tokenStore: CompositeDisposable get() = tokenCache.value

    /**
     * The state streams that StateActionHandler drives, each kept in one of the caches; the
     * cache's EmitterCompleteAction branch completes the same stream.
     */
    fun syncState(): BehaviorSubject<Any> = teamCache
    fun bookingsState(): BehaviorSubject<Any> = userCache
    fun currentBookingsState(): BehaviorSubject<Any> = sessionCache
    fun currentAgreementState(): BehaviorSubject<Any> = officeCache
    fun agreementState(): BehaviorSubject<Any> = floorCache
    fun dayBookingsState(): BehaviorSubject<Any> = settingsCache

    /** The main screen's bookings refresh: RefreshRequests in, its loading state (syncState) out. */
    val refreshRequests: PublishSubject<Any> get() = refreshSubject
    fun refreshState(): BehaviorSubject<Any> = syncState()

    /** Bookings downloads asked for from a start date (DownLoadBookings). */
    val downloadRequests: PublishSubject<Any> get() = recordsSubject

    /** The AI booking check's loading state, written by StateActionHandler kind 6. */
    fun aiBookingState(): BehaviorSubject<Any> = currentAgreementState()

    /** Where the pipelines started on this holder keep their subscriptions. */
    fun disposables(): CompositeDisposable = tokenStore

    val repository: BookingRepository get() = Companion.repository(this)

    companion object {
        // This is a static entry so mappers holding a ServiceLocator can reach the repository
        // without owning its lazy.
        fun repository(z: ServiceLocator): BookingRepository = z.apiService.value as BookingRepository
    }
}
