/*
 * Writes one login's results into AppPreferences when called. It stores settings, name, session
 * GUID, team and mandate flags, refresh time, Intune, Pendo and AI-booking flags, and the user id
 * and access level. It also pushes the team-day flag to teamDaySubject and clears key_uuid. The
 * PIN and email are passed through SessionManager.decryptString with the url, version and
 * encryptPin flag before they are stored. applyChanges runs once after every write, and the same
 * preferences object is returned.
 */
package app.session

import app.model.LoginInfo2
import app.model.PendosInfo
import app.model.Preferences
import app.prefs.AppPreferences
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

internal class LoginPrefsSaver(
    private val teamMaxAllowedMember: Int,
    private val loginInfo: LoginInfo2,
    private val pendosInfo: PendosInfo,
    private val prefs: Preferences,
    private val owner: SessionManager,
    private val nextRefreshTimeUtc: String,
    private val userPin: String,
    private val url: String,
    private val version: String,
    private val currentUserEmail: String,
    private val mandateToSetInOffice: Boolean,
    private val intuneEnabled: Boolean,
    private val norteVexEnabled: Boolean,
    private val encryptPin: Boolean,
    private val aiBookingEnabled: Boolean
) : Callable<Any> {

    override fun call(): Any {
        val editable = prefs as AppPreferences
        editable.putBoolean("onShowProgress", false)
        editable.systemSettings = loginInfo.systemSettings
        editable.defaultSetting = loginInfo.defaultSetting
        val firstName = loginInfo.userFirstName
        editable.setString("user_first_name", firstName)
        val lastName = loginInfo.userLastName
        editable.setString("user_last_name", lastName)
        editable.setSessionGuid(loginInfo.sessionGuid)
        editable.putBoolean("key_on_migration_done", true)
        editable.setString("key_team_max_allowed_member", teamMaxAllowedMember.toString())
        editable.putBoolean("key_mandate_to_set_in_office", mandateToSetInOffice)

        // Without a refresh time from the server, renew one day from now
        var refreshTime = nextRefreshTimeUtc
        // A non-empty value is stored as given, with no format check. For an empty value and a
        // current time of 1,000 ms epoch, the stored string is "86401000" (1,000 + 86,400,000).
        if (refreshTime.isEmpty()) {
            refreshTime = Date(Date().getTime() + TimeUnit.DAYS.toMillis(1L))
                .toInstant()
                .toEpochMilli()
                .toString()
        }

        editable.setString("is_renew_after_next_refresh2", refreshTime)
        editable.putBoolean("is_intune_enable", intuneEnabled)
        editable.putBoolean("is_pendo_enable", pendosInfo.pendoEnabled)

        val userId = pendosInfo.userId.toString()
        editable.setString("key_user_id", userId)
        val accessLevel = pendosInfo.accessLevel.toString()
        editable.setString("key_access_level", accessLevel)
        editable.putBoolean("key_is_team_day_enabled", norteVexEnabled)
        // teamDaySubject receives the team-day flag right after it is stored, so
        // subscribers see the saved value.
        editable.teamDaySubject.onNext(norteVexEnabled)
        editable.setString("key_uuid", "")

        // The PIN and email use the same url, version and encryptPin arguments, so both follow the
        // same encryptPin setting.
        val decryptedPin = SessionManager.decryptString(
            userPin,
            url,
            version,
            encryptPin
        )
        editable.setString("user_pin", decryptedPin)
        val decryptedEmail = SessionManager.decryptString(
            currentUserEmail,
            url,
            version,
            encryptPin
        )
        editable.setString("user_email", decryptedEmail)
        editable.putBoolean("pref_is_ai_booking_enabled", aiBookingEnabled)
        editable.applyChanges()
        return editable
    }
}
