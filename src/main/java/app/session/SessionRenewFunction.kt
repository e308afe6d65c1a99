/*
 * Holds several Rx mapping steps over the app preferences, chosen by opIndex. Some store session
 * data such as the session guid, SSO tokens or self-certification and pass their input on. Others
 * filter the current user out of a list, prefix a floor plan path with the server URL, turn
 * renewal failures into session errors after clearing the guid, or pack a default setting with
 * user data. Every step casts session to AppPreferences and its input to the type its index
 * expects, so a mismatched index or value fails with ClassCastException. Writes are made through
 * puts and then applyEdits.
 */
package app.session

import app.model.FloorPlan
import app.model.LoginWithMagicLink
import app.model.Preferences
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.Model.SSOToken
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.remote.okhttp3.JsonSSOTokens
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate

class SessionRenewFunction(val session: Preferences, val opIndex: Int) : Function<Any, Any> {

    /**
     * Indexes 2 and 3 filter lists, 6 to 9 give an error Observable, and any index outside 0 to 9
     * builds the NTuple7.
     */
    override fun apply(value: Any): Any  = when(opIndex) {
            0 -> {
                val accountToken = value as LoginWithMagicLink
                (session as AppPreferences).run {
                    setSessionGuid(accountToken.sessionGuid)
                    // A magic-link login gives only an access token, so the stored refresh and id
                    // tokens are empty.
                    ssoToken = SSOToken(accountToken.accessToken, "", "")
                    applyEdits()
                }
                accountToken
            }
            1 -> {
                val accountToken = value as JsonSSOTokens
                // Token parts missing from the response become empty strings, so the stored
                // SSOToken holds no null.
                val token_ = SSOToken(
                    accountToken.accessToken.orEmpty(), accountToken.refreshToken.orEmpty(),
                    accountToken.idToken.orEmpty())
                (session as AppPreferences).run {
                    ssoToken = token_
                    applyEdits()
                }
                token_
            }
            2 -> this.excludeCurrentUser(value as List<*>)
            3 -> this.excludeCurrentUser(value as List<*>)
            4 -> {
                val floor = value as FloorPlan
                // A plan equal to SampleData.emptyArea passes through unchanged; any other gets
                // the server URL before its path, e.g. serverUrl S and path /p give S/p.
                Maybe.just(if (floor != SampleData.emptyArea) {
                    val appPrefs = session as AppPreferences
                    floor.copy(path = "${appPrefs.serverUrl}${floor.path}")
                } else {
                    floor
                })
            }
            5 -> {
                val selfCertResp = value as SelfCertificationStatusData
                (session as AppPreferences).run {
                    // The progress flag is cleared in the same edit as the certification value.
                    putBoolean("onShowProgress", false)
                    // Stored as the formatted current date and the status joined by '|'.
                    selfCertified = "${LocalDate.now().formatLocalDate()}|${selfCertResp.status}"
                    applyEdits()
                }
                Single.just(selfCertResp)
            }
            6, 7, 8, 9 -> this.renewalError(value as Throwable)
            else -> {
                val setting      = value as DefaultSetting
                val appPreferences = session as AppPreferences
                // Without stored system settings, the shared empty settings are used, so the
                // second part of the first pair is never null.
                val settings     = appPreferences.systemSettings ?: SampleData.emptySystemSettings
                Model.NTuple7(
                    setting to settings,
                    appPreferences.userFirstName,
                    appPreferences.userLastName,
                    appPreferences.serverUrl,
                    appPreferences.preferences.getBoolean("key_auto_check_in"),
                    appPreferences.preferences.getString("user_pin"),
                    appPreferences.userId
                )
            }
        }

    /**
     * Each branch first clears the stored session guid. A ProfileMismatchException becomes a new
     * one, a SessionExpiredException passes through, and any other error is wrapped with its
     * message, or with a fixed text when that message is null: the SSO text for 6 and 8, the FORMs
     * text otherwise.
     */
    fun renewalError(renewError: Throwable): ObservableSource<*> {
        val resolvedError: Exception = when (opIndex) {
            6 -> {
                (session as AppPreferences).setSessionGuid("")
                session.applyEdits()
                when (renewError) {
                    is ProfileMismatchException -> ProfileMismatchException()
                    else -> renewError as? SessionExpiredException
                        ?: SessionExpiredException(renewError.message ?: "SSO Session could not be renewed.", 0)
                }
            }
            7 -> {
                (session as AppPreferences).setSessionGuid("")
                session.applyEdits()
                when (renewError) {
                    is ProfileMismatchException -> ProfileMismatchException()
                    else -> renewError as? SessionExpiredException
                        ?: SessionExpiredException(renewError.message ?: "FORMs session could not be renewed.", 0)
                }
            }
            8 -> {
                (session as AppPreferences).setSessionGuid("")
                session.applyEdits()
                when (renewError) {
                    is ProfileMismatchException -> ProfileMismatchException()
                    else -> renewError as? SessionExpiredException
                        ?: SessionExpiredException(renewError.message ?: "SSO Session could not be renewed.", 0)
                }
            }
            else -> {
                (session as AppPreferences).setSessionGuid("")
                session.applyEdits()
                when (renewError) {
                    is ProfileMismatchException -> ProfileMismatchException()
                    else -> renewError as? SessionExpiredException
                        ?: SessionExpiredException(renewError.message ?: "FORMs session could not be renewed.", 0)
                }
            }
        }
        return Observable.error<Any>(resolvedError)
    }

    /**
     * Returns a new mutable list of the elements whose id differs from the current user id,
     * leaving the input unchanged; index 2 reads Colleague.id, the others TeamMember.userId.
     */
    fun excludeCurrentUser(list: List<*>): List<*> {
        return when (opIndex) {
            2 -> list.filterTo(mutableListOf()) { ((it as Colleague).id != (session as AppPreferences).userId.toInt()) }
            3 -> list.filterTo(mutableListOf()) { ((it as TeamMember).userId != (session as AppPreferences).userId.toInt()) }
            else -> list.filterTo(mutableListOf()) { ((it as TeamMember).userId != (session as AppPreferences).userId.toInt()) }
        }
    }
}
