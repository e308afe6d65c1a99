package app.session

import app.ui.listeners.ResultMapper
import app.booking2.ServiceModule
import app.model.Desk
import app.model.LocalDateSlot
import app.model.SearchableAttribute
import app.model.Preferences
import app.model.SampleData
import app.prefs.AppPreferences
import schedulers.IoScheduler
import app.ui.state.BookingDatesViewState
import app.databinding.ViewUtils
import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Model.SSOToken
import com.ixrania.condeco.remote.okhttp3.LoginInfoFlatMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction
import com.ixrania.condeco.remote.okhttp3.SessionTokenParser
import com.ixrania.deskbooking.application.main.FloorPlanDeskFilter
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate
// The kind chosen by the constructor selects which step of the flow apply() performs
internal class LoginFlowFunction private constructor(
    private val kind: Int,
    private val source: Any,
    private val token: Any?,
    private val locale: Any?,
    private val enabled: Boolean,
    private val forced: Boolean
) : Function<Any, Any> {

    /**
     * Kind 0 exchanges the SSO access token for a desk session and hands the result to
     * ResultMapper's session save.
     */
    constructor(source: SessionManager, token: SSOToken, locale: String, enabled: Boolean, forced: Boolean) :
        this(0, source, token, locale, enabled, forced)

    /**
     * Kind 1 requests this floor's plan; token carries its dates and locale the selected
     * attributes passed to getFloorPlan.
     */
    constructor(source: Floor, token: Collection<*>, enabled: Boolean, forced: Boolean, locale: Collection<*>) :
        this(1, source, token, locale, enabled, forced)

    /**
     * Kind 2 turns a desk id list into a search result for the view state's floor and dates.
     */
    constructor(enabled: Boolean, source: AppPreferences, token: SearchWorkspacePresenter, locale: BookingDatesViewState, forced: Boolean) :
        this(2, source, token, locale, enabled, forced)

    override fun apply(o: Any): Any = when (kind) {
        0 -> {
            val prefs = o as Preferences
            val sessionManager = source as SessionManager
            val appPrefs = prefs as AppPreferences
            val serverUrl = appPrefs.serverUrl
            val api = (sessionManager.injector as ServiceModule).provideMobileApi(serverUrl)
            val dataSource = (sessionManager.injector as ServiceModule).createDeskRepository(api)
            val ssoAccessToken = (token as SSOToken).accessToken
            val localeName = locale as String
            val isRtoEnabled = appPrefs.isRtoEnabled
            appPrefs.formsCredentials

            // Authorization header value, e.g. access token "abc" becomes "Bearer abc".
            val bearerToken = ViewUtils.concat("Bearer ", ssoAccessToken)
            val observeSessionV2 = dataSource.mobileApi.getDeskSessionToken(bearerToken, localeName)
            val objectSingle = LoginInfoFlatMapper(dataSource, 0)
            val mapped = observeSessionV2.flatMap(objectSingle as Function<Any, Single<Any>>)
            val tokenParser = SessionTokenParser(ssoAccessToken, isRtoEnabled, enabled, forced, dataSource)
            val parsed = mapped.map(tokenParser as Function<Any, Any>)
            val accessTokenSingleObservable = RemoteRequestFunction(ssoAccessToken, 0)
            // subscribeOn is applied before the session save (ResultMapper) is attached, so the request chain is
            // subscribed on the IO scheduler.
            val subscribed = parsed.onErrorResumeNext(accessTokenSingleObservable as Function<Throwable, Single<Any>>).subscribeOn(IoScheduler.scheduler)
            val sessionSaver = ResultMapper(enabled, sessionManager, appPrefs) as Function<Any, Completable>
            subscribed.flatMapCompletable(sessionSaver)
        }
        1 -> {
            // Input must be a Pair of preferences and a CondecoRemoteDataSource; any other shape fails
            // the casts.
            val pair = o as Pair<*, *>
            val prefs = pair.first as Preferences
            val remoteDataSource = pair.second as CondecoRemoteDataSource
            val appPrefs = prefs as AppPreferences
            val ssoToken = appPrefs.ssoToken
            // A missing SSO token sends a null access token to getFloorPlan instead of failing here.
            val ssoAccessToken = ssoToken?.accessToken
            val sessionGuid = appPrefs.sessionGuid
            val floor = source as Floor
            remoteDataSource.getFloorPlan(
                ssoAccessToken,
                sessionGuid,
                floor.group.wsType.location.id,
                floor.group.id,
                floor.id,
                (token as Collection<*>).map { (it as LocalDate).toEpochDay().toInt() },
                floor.group.wsType.id,
                enabled,
                forced,
                (locale as Collection<*>).filterIsInstance<SearchableAttribute>(),
                c_2.b(appPrefs.userId).overrideEnabled
            )
        }
        else -> {
            val list = o as List<*>
            // An empty list skips the search unless both enabled and the floor plan are on; an
            // empty list with both on still searches.
            val single = if (list.isEmpty() && (!enabled || !(source as AppPreferences).isFloorPlanEnabled())) {
                val floorSub = SampleData.emptyArea
                val floorDeskIds = list
                // The triple keeps the empty input list, the empty sample and the enabled flag.
                Single.just(Triple(floorDeskIds, floorSub, enabled))
            } else {
                val presenter = token as SearchWorkspacePresenter
                val repository = presenter.repository
                val viewState = locale as BookingDatesViewState
                val floor = viewState.selectedFloor
                val slots = viewState.selectedSlots as Iterable<*>
                // Slot dates are sorted ascending before the search, whatever order the view state
                // holds them in.
                val dates = slots.map { (it as LocalDateSlot).date }
                val collection = dates.sorted()
                val filters = viewState.selectedAttributes
                val search = repository.findFreeDesks(floor, collection, forced, selectedAttributes = filters)
                    .defaultIfEmpty(SampleData.emptyArea)
                val p = source as Preferences
                val s2 = enabled
                val u4 = FloorPlanDeskFilter(viewState, s2, p, list as List<Desk>, presenter)
                search.map(u4)
            }
            single
        }
    }
}
