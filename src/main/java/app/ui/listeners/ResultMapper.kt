/*
 * A mode-switched RxJava function that turns upstream results into a room save, tuples, a
 * colleague event or a login Completable; first, second and flag mean different things in each
 * mode. Mode 0 saves the room held in an Optional, mode 1 turns an eleven-part login tuple into a
 * Completable, mode 3 keeps workplace types, mode 4 builds OnColleagueAdded, and mode 2 or any
 * unlisted value builds a quadruple. The two secondary constructors select modes 0 and 1.
 */
package app.ui.listeners

import io.reactivex.rxjava3.core.Completable
import app.booking.RoomRepository2
import app.colleagues.OnColleagueAdded
import app.model.LoginInfo2 as AppInfo
import app.model.LoginInfo
import app.model.PendosInfo
import app.model.Preferences
import app.model.Room
import app.model.WSType2
import app.prefs.AppPreferences
import app.search.CallableTask
import app.session.SessionManager
import utils.FragmentUtils
import app.ui.state.ColleagueBookingsViewState
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.deskbooking.application.main.Tuple4
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Objects

class ResultMapper(
    val switchVariableUsedAsPredicate: Int,
    val first: Any?,
    val second: Any?,
    val flag: Boolean
) : Function<Any, Any> {

    constructor(repository: RoomRepository2?, flag: Boolean, presenter: BookingEditPresenter?) :
        this(0, repository, presenter, flag)

    constructor(flag: Boolean, sessionManager: SessionManager?, preferences: Preferences?) :
        this(1, sessionManager, preferences, flag)

    /**
     * Mode 2 places the list third and flag last; every other mode reads first as SystemSettings
     * and second as String, and places flag third and the list last.
     */
    fun toQuadruple(list: List<*>): Model.Quadruple<*, *, *, *> {
        return when (switchVariableUsedAsPredicate) {
            2 -> Model.Quadruple(first as List<*>?, second as Location?, list, flag)
            else -> Model.Quadruple(first as SystemSettings?, second as String?, flag, list)
        }
    }

    override fun apply(result: Any): Any {

        return when(switchVariableUsedAsPredicate) {
            0 -> {
                var slot = result as Optional<*>
                // An empty Optional aborts the stream with an IllegalStateException whose message
                // comes from a string resource on the presenter's app context.
                if (!slot.isPresent()) {
                    throw IllegalStateException((second as BookingEditPresenter).appContext.getString(2131952407))
                }
                var room = slot.get() as Room?
                (first as RoomRepository2).saveRoomWithFlag(room!!, flag)
            }
            // Only WSType2 entries with isWorkplace true remain; for example, a desk type marked
            // as workplace and a room type not marked yield a one-item list.
            3 -> {
                var wsTypes = result as List<*>

                Tuple4(
                    first as SystemSettings?,
                    second as DefaultSetting?,
                    flag,
                    wsTypes.filter { return@filter (it as WSType2).isWorkplace }
                )
            }
            2 -> toQuadruple(result as List<*>)

            4 -> {
                OnColleagueAdded(
                    first as TeamRecords,
                    (second as ColleagueBookingsViewState).teamMember,
                    flag
                )
            }

            1 -> {
                // Components are read by position, so the tuple's order is fixed; formId goes
                // through Number so any numeric type converts to Int.
                var tuple = result as Model.NTuple11<*, *, *, *, *, *, *, *, *, *, *>

                val appInfo = tuple.component1() as AppInfo
                val loginInfo = tuple.component2() as LoginInfo?
                val userId = tuple.component3() as String
                val isFirstLogin = tuple.component4() as Boolean
                val pendosInfo = tuple.component5() as PendosInfo
                val hasForm = tuple.component6() as Boolean
                val formId = (tuple.component7() as Number).toInt()
                val reportAnIssueEnabled = tuple.component8() as Boolean
                val ssoPassword = tuple.component9() as String
                val instanceUrl = tuple.component10() as String
                val firstLogin = tuple.component11() as Boolean

                // When flag is true only the CallableTask mode 5 Completable is returned and the
                // session manager is not used; otherwise the session refresh chain below is built.
                if (flag) {
                    Completable.fromCallable(CallableTask(5, second as Preferences?, appInfo))
                } else {
                    val sessionManager = first as SessionManager
                    val preferences = (second as Preferences?)!!
                    val p = preferences as AppPreferences
                    val refresh = SessionManager.buildRefreshCompletable(
                        formId,
                        appInfo,
                        pendosInfo,
                        preferences,
                        sessionManager,
                        userId,
                        ssoPassword,
                        FragmentUtils.normalize(p.store().getString("app_version"), false),
                        FragmentUtils.normalize(p.serverUrl.removePrefix("https://"), true),
                        instanceUrl,
                        hasForm,
                        isFirstLogin,
                        reportAnIssueEnabled,
                        com.bumptech.glide.c_2.b(p.apiVersion).m,
                        firstLogin
                    )
                    // loginInfo must be non-null on this path; a null value throws
                    // NullPointerException before any Completable is returned.
                    val completable = SessionManager.refreshSession(sessionManager, loginInfo!!)
                    Objects.requireNonNull(completable, "other is null")
                    // concatArray runs the refresh first and subscribes to the session Completable
                    // only after it completes; an error in the refresh stops the chain.
                    Completable.concatArray(refresh, completable)
                }
            }
            else -> toQuadruple(result as List<*>)
        }
    }
}
