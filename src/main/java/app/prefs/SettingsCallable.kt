/*
 * Reads one settings value from AppPreferences, chosen by kind, so it can run as a Callable. Kinds
 * 1 and 2 fall back to SampleData when the stored value is null, kinds 3 and 4 read boolean
 * preferences, and any kind outside 0 to 4 returns isRtoEnabled.
 */
package app.prefs

import app.model.SampleData
import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import org.threeten.bp.LocalDate
import java.util.Date
import java.util.concurrent.Callable

class SettingsCallable(val owner: AppPreferences, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (this.kind) {
            0 -> {
                val now = LocalDate.now()
                // Stored value has the form "<date>|<status>"
                val allowSharedResource =
                    now.formatLocalDate() == owner.selfCertified.substringBefore("|") && owner.selfCertified.substringAfter("|") == "Certified"
                return SelfCertificationStatusData(
                    if (allowSharedResource) SelfCertificationStatus.Certified else SelfCertificationStatus.NotCertified,
                    Date()
                )
            }

            1 -> {
                return owner.defaultSetting ?: SampleData.defaultSetting
            }

            2 -> {
                return owner.systemSettings ?: SampleData.emptySystemSettings
            }

            3 -> {
                return owner.preferences.getBoolean("key_auto_check_in_toggle")
            }

            4 -> {
                return owner.preferences.getBoolean("key_is_team_day_enabled")
            }

            else -> {
                return owner.isRtoEnabled
            }
        }
    }
}
