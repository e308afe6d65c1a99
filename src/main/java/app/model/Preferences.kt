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
    fun getDefaultSetting(): DefaultSetting?
    fun setDefaultSetting(value: DefaultSetting?)
    val sessionGuid: String
    fun setSessionGuid(value: String)
    val userFirstName: String
    val userLastName: String
    val userEmail: String
    fun getSsoToken(): Model.SSOToken?
    fun setSsoToken(value: Model.SSOToken?)
    fun getFormsCredentials(): Model.FormsCredentials?
    fun setAutoCheckIn(value: Boolean)
    var firstMilestone: String
    var secondMilestone: String
    fun getSystemSettings(): SystemSettings?
    fun setSystemSettings(value: SystemSettings?)
}

/** The name some callers give the stored settings. */
typealias Prefs = Preferences
