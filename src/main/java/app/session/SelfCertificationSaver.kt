/*
 * Stores the user's self-certification answer for today in the preferences when run as a Callable,
 * then returns those same preferences.
 */
package app.session

import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import app.model.Preferences
import app.prefs.AppPreferences
import java.util.concurrent.Callable
import org.threeten.bp.LocalDate

class SelfCertificationSaver(
    private val certified: Boolean,
    prefs: AppPreferences
) : Callable<Preferences> {
    private val prefs: Preferences = prefs
    override fun call(): Preferences {
        val appPreferences = prefs as AppPreferences
        // The value is the formatted current date, a pipe, then the status name, for example
        // today's date followed by |Certified.
        appPreferences.selfCertified =
            "${LocalDate.now().formatLocalDate()}|${if (certified) SelfCertificationStatus.Certified.toString() else SelfCertificationStatus.NotCertified.toString()}"
        appPreferences.applyEdits()
        return appPreferences
    }
}
