/*
 * Performs one of several session or storage steps chosen by an integer code, each returning a
 * reactive type cast to R. Codes 0 and 1 end a failed renewal by refreshing the session data and
 * then failing with SessionExpiredException. Code 3 renews the SSO tokens with the stored refresh
 * token, and code 2 turns that request's failures into ServerErrorException. Codes 8 down to 5
 * each write their own entity into the team repository and then pass their children one at a time
 * to the next lower code, ending at 4 for floors.
 */
package app.booking3

import analytics.logError
import app.booking.TeamRepository
import app.booking2.ServiceModule
import app.data.mapping.RealmTask
import app.functions.IndexedFunction
import app.model.CountryInfo
import app.model.GroupInfo
import app.model.LocationInfo
import app.model.ProfileSections
import app.model.SearchableAttributes
import app.model.WSTypeInfo
import app.prefs.AppPreferences
import app.session.SessionManager
import app.ui.listeners.SwitchFunction
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.InvalidUriException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.remote.okhttp3.JsonSSOTokenRenew
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import retrofit2.HttpException

/**
 * Shared function for the session renewal and for storing the loaded data;
 * [persistorWrite] selects the step to perform.
 */
internal class SessionRenewFunction2<R : Any>(private val persistor: SessionManager, private val persistorWrite: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): R {
        // R is not checked here, so the caller must pick it to match the branch: an Observable for
        // 0 and 1, a Single for 2, and a Completable for 4 and above.
        return when (persistorWrite) {
            0 -> retryAfterRenew(input as Throwable)
            1 -> retryAfterRenew(input as Throwable)
            2 -> {
                val error = input as Throwable
                // For an HTTP failure the message comes from
                // SessionManager.extractErrorDescription on the response, or from the fixed text
                // when there is no response; the original exception is kept as the cause.
                if (error is HttpException) {
                    val errorMessage = error.response()
                            ?.let { SessionManager.extractErrorDescription(persistor, it) }
                            ?: "Failed to perform sso token renew."
                    Single.error<Any>(ServerErrorException(errorMessage, error))
                } else {
                    // Non-HTTP errors are re-emitted unchanged.
                    Single.error<Any>(error)
                }
            }
            3 -> {
                val appPreferences = input as AppPreferences
                // The exception is thrown inside apply, so within an Rx operator it becomes the
                // stream's error before any request is made.
                val ssoToken = appPreferences.ssoToken
                        ?: throw SessionExpiredException("No SSO tokens information.", 0)
                val clientId = appPreferences.store().getString("sso_client_id_desk")
                val ssoUrl = appPreferences.store().getString("sso_url_desk")
                val parameters = emptyMap<String, String>()
                val service = try {
                    (persistor.injector as ServiceModule).provideSsoApi(ssoUrl)
                } catch (e: Exception) {
                    // Any exception raised while building the SSO API from the stored URL is
                    // rethrown as InvalidUriException.
                    throw InvalidUriException(e)
                }
                // The refresh grant sends the stored refresh token, and branch 2 maps its errors
                // before the result reaches the SwitchFunction mapping.
                service.renewTokens(grantType = "refresh_token", code = ssoToken.refreshToken)
                        .onErrorResumeNext(SessionRenewFunction2<SingleSource<JsonSSOTokenRenew>>(persistor, 2))
                        .map(SwitchFunction(11, ssoToken, appPreferences))
            }
            4 -> {
                val floor = input as Floor
                val teamRepository = persistor.repository as TeamRepository
                // Writes the floor on the repository's scheduler and keeps only completion or
                // error, which makes the result a Completable.
                teamRepository.realm.observeRealm()
                        .map(RealmTask(2, floor, teamRepository) as Function<Realm, Any>)
                        .ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
            }
            5 -> {
                (input as GroupInfo).let { groupInfo ->
                    val groupRepository = persistor.repository as TeamRepository
                    val group = groupRepository.realm.observeRealm()
                            .map(RealmTask(3, groupInfo.group, groupRepository) as Function<Realm, Any>)
                            .ignoreElements()
                            .subscribeOn(groupRepository.scheduler)
                    val settingsRepository = persistor.repository as TeamRepository
                    val areaSettings = settingsRepository.realm.observeRealm()
                            .map(IndexedFunction(8, groupInfo.group, settingsRepository, groupInfo.settings))
                            .ignoreElements()
                            .subscribeOn(settingsRepository.scheduler)
                    // The group is written first, then its area settings, then each floor in turn;
                    // concatMapCompletable starts a floor only after the previous one completes,
                    // and the first error stops the rest.
                    group
                            .andThen(areaSettings)
                            .andThen(Observable.fromIterable(groupInfo.floors)
                                    .concatMapCompletable(SessionRenewFunction2<CompletableSource>(persistor, 4)))
                }
            }
            6 -> {
                (input as WSTypeInfo).let { wsTypeInfo ->
                    val teamRepository = persistor.repository as TeamRepository
                    // The WS type is written before its groups, which go one at a time through
                    // branch 5; an empty group list completes right after the WS type write.
                    teamRepository.realm.observeRealm()
                            .map(RealmTask(9, wsTypeInfo.wsType, teamRepository) as Function<Realm, Any>)
                            .ignoreElements()
                            .subscribeOn(teamRepository.scheduler)
                            .andThen(Observable.fromIterable(wsTypeInfo.groupsInfo)
                                    .concatMapCompletable(SessionRenewFunction2<CompletableSource>(persistor, 5)))
                }
            }
            7 -> {
                (input as LocationInfo).let { location ->
                    val teamRepository = persistor.repository as TeamRepository
                    // Same pattern one level up: the location is written first, then each of its
                    // WS types goes through branch 6.
                    teamRepository.realm.observeRealm()
                            .map(RealmTask(4, location.location, teamRepository) as Function<Realm, Any>)
                            .ignoreElements()
                            .subscribeOn(teamRepository.scheduler)
                            .andThen(Observable.fromIterable(location.wsTypeInfo)
                                    .concatMapCompletable(SessionRenewFunction2<CompletableSource>(persistor, 6)))
                }
            }
            // This is the entry of the nested write, once the repository is cleared (SessionManager).
            // Branch 8 hands each location to 7; 7 hands each WS type to 6, 6 each group to 5, and
            // 5 each floor to 4.
            8 -> {
                (input as CountryInfo).let { countryInfo ->
                    val teamRepository = persistor.repository as TeamRepository
                    val country = teamRepository.realm.observeRealm()
                            .map(RealmTask(1, countryInfo.country, teamRepository) as Function<Realm, Any>)
                            .ignoreElements()
                            .subscribeOn(teamRepository.scheduler)
                    // The country write must complete before any location starts, so a failure
                    // there writes no locations.
                    country
                            .andThen(Observable.fromIterable(countryInfo.locationInfos)
                                    .concatMapCompletable(SessionRenewFunction2<CompletableSource>(persistor, 7)))
                }
            }
            9 -> {
                val sections = input as ProfileSections
                val teamRepository = persistor.repository as TeamRepository
                // Profile sections are a single write with no nested entities.
                teamRepository.realm.observeRealm()
                        .map(RealmTask(5, sections, teamRepository) as Function<Realm, Any>)
                        .ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
            }
            else -> {
                // Every code not matched above, not only 10, lands here and expects
                // SearchableAttributes; any other input fails the cast.
                val attributes = input as SearchableAttributes
                val teamRepository = persistor.repository as TeamRepository
                teamRepository.realm.observeRealm()
                        .map(RealmTask(7, attributes, teamRepository) as Function<Realm, Any>)
                        .ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
            }
        } as R
    }

    /**
     * Both codes log the failure and call refreshAll; the code only selects which
     * SessionExpiredMapper variant builds the final error.
     */
    private fun retryAfterRenew(throwable: Throwable): Observable<Any> {
        return when (persistorWrite) {
            0 -> {
                logError("BookingsInteractor", "Failed to renew SSO session.", throwable)
                // toSingleDefault(true) turns the completion of refreshAll into one item that
                // flatMap replaces with the error; if refreshAll itself fails, that error is
                // emitted instead.
                persistor.refreshAll().toSingleDefault(true).toObservable()
                        .flatMap(SessionExpiredMapper(0, throwable))
            }
            else -> {
                logError("BookingsInteractor", "Failed to renew SSO session.", throwable)
                persistor.refreshAll().toSingleDefault(true).toObservable()
                        .flatMap(SessionExpiredMapper(1, throwable))
            }
        }
    }
}
