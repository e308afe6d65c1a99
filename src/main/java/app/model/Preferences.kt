package app.model

import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.SystemSettings

/**
 * The signed-in user's stored settings and session; app.prefs.AppPreferences keeps them in
 * SharedPreferences.
 */
interface Preferences {
    val serverUrl: String
    val apiVersion: String
    val userId: String
    val isRtoEnabled: Boolean
    fun isAiBookingEnabled(): Boolean
    fun isPasswordLessAuth(): Boolean
    var selfCertified: String
    var defaultSetting: DefaultSetting?
    val sessionGuid: String
    fun setSessionGuid(value: String)
    val userFirstName: String
    val userLastName: String
    val userEmail: String
    var ssoToken: Model.SSOToken?
    val formsCredentials: Model.FormsCredentials?
    var autoCheckIn: Boolean
    var firstMilestone: String
    var secondMilestone: String
    var systemSettings: SystemSettings?
}

/** The name some callers give the stored settings. */
typealias Prefs = Preferences

/** The name the session functions give the stored settings. */
typealias AndroidPreferences = Preferences
