/*
 * Wraps the first and last name stored in the preferences into a UserInfo, emitted by a Single at
 * once with no network call.
 */
package app.session

import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.UserInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object UserInfoMapper : Function<Preferences, Single<UserInfo>> {
    override fun apply(prefs: Preferences): Single<UserInfo> {
        val appPrefs = prefs as AppPreferences
        return Single.just(UserInfo(appPrefs.userFirstName, appPrefs.userLastName))
    }
}
