/*
 * Handles two steps of session renewal, chosen by the constructor used. With requestCode 0 it
 * receives the error from a failed forms-session renew. It logs the error, clears the stored desk
 * forms credentials, refreshes everything through SessionManager, and then passes true with the
 * original error to SessionExpiredMapper. With requestCode 1 it unpacks an eleven-value login
 * tuple and returns a Completable. That Completable first runs the refresh built from the tuple
 * and then refreshes the session from the LoginInfo.
 */
package app.booking3

import analytics.logError
import app.model.LoginInfo
import app.model.LoginInfo2
import app.model.PendosInfo
import app.model.Preferences
import app.prefs.AppPreferences
import app.session.SessionManager
import utils.FragmentUtils

import com.ixrania.condeco.domain.Model.NTuple11

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

import java.util.Objects

class SessionRenewFunction : Function<Any, Any>
{
    val requestCode: Int
    val preferences: Preferences?
    val interactor: SessionManager

    constructor(preferences: AppPreferences, interactor: SessionManager)
    {
        this.requestCode = 0
        this.preferences = preferences
        this.interactor = interactor
    }


    constructor(interactor: SessionManager, prefs: Preferences?)
    {
        requestCode = 1
        this.interactor = interactor
        preferences = prefs
    }


    override fun apply(t: Any): Any
    {
        val result: Any
        when (requestCode)
        {
            0 ->
            {
                val renewError = t as Throwable
                logError(
                        "BookingsInteractor", "Failed to renew forms session.", renewError)
                val appPreferences = preferences as AppPreferences
                // The credential is removed and the edit applied before refreshAll is even called.
                appPreferences.setSerializable("forms_credentials_desk", null)
                appPreferences.applyEdits()
                result = interactor.refreshAll().toSingleDefault(true).toObservable().flatMap(SessionExpiredMapper(2, renewError))
            }
            else ->
            {
                // Tuple slots are read by position, and a value of the wrong type makes its cast
                // throw.
                val tuple = t as NTuple11<*, *, *, *, *, *, *, *, *, *, *>
                val loginInfo2 = tuple.first as LoginInfo2
                val loginInfo = tuple.second as LoginInfo
                val thirdText = tuple.third as String
                val fourthFlag = tuple.fourth as Boolean
                val pendosInfo = tuple.fifth as PendosInfo
                val sixthFlag = tuple.sixth as Boolean
                // The seventh slot may be any Number and is truncated, so 2.9 gives 2.
                val count = (tuple.seventh as Number).toInt()
                val eighthFlag = tuple.eighth as Boolean
                val ninthText = tuple.ninth as String
                val tenthText = tuple.tenth as String
                val eleventhFlag = tuple.eleventh as Boolean
                // A null preferences makes this throw before any refresh is built.
                val prefs = preferences!!
                val appPreferences = preferences as AppPreferences
                val appVersion = FragmentUtils.normalize(appPreferences.preferences.getString("app_version"), false)
                val serverHost = FragmentUtils.normalize(appPreferences.serverUrl.removePrefix("https://"), true)
                val features = com.bumptech.glide.c_2.b(appPreferences.apiVersion)
                val refresh = SessionManager.buildRefreshCompletable(count, loginInfo2, pendosInfo, prefs, interactor,
                        thirdText, ninthText, appVersion, serverHost, tenthText, sixthFlag, fourthFlag, eighthFlag,
                        features.enabled, eleventhFlag)
                val loginCompletable = SessionManager.refreshSession(interactor, loginInfo)
                Objects.requireNonNull(loginCompletable, "other is null")
                val sources = arrayOf<CompletableSource>(refresh, loginCompletable)
                // concatArray subscribes to the session refresh only after the first refresh
                // completes. An error in the first one ends the chain before the session refresh
                // runs.
                result = Completable.concatArray(*sources)
            }
        }
        return result
    }
}
