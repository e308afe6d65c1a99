/*
 * Gathers the login and session-refresh entry points around clients and repositories that are
 * built lazily. Each lazy property comes from ApiSupplier with its own index and is cast to a
 * concrete type where it is used. The login methods first check their required input, then run
 * their work inside sessionObservable through flatMapCompletable or singleOrError().flatMap, so
 * nothing happens until subscription. buildRefreshCompletable writes the login data to storage in
 * a fixed order, and refreshSession reads the realm through the location repository before handing
 * the result to SwitchFunction kind 12.
 */
package app.session

import android.content.Context
import android.support.v4.media.session.j_2
import app.booking.LocalStorageRepository
import app.booking.LocationRepository2
import app.booking.SearchableAttributeRepository
import app.booking.SystemSettingsRepository
import app.booking.RealmTransactionFunction
import app.booking.TeamRepository
import app.booking2.Injector
import app.booking3.SessionRenewFunction2
import app.booking2.ServiceModule
import app.login.TeamCacheKey
import app.model.LoginInfo
import app.model.LoginInfo2
import app.model.PendosInfo
import app.model.Preferences
import app.search.MultiStepFunction
import app.ui.listeners.SwitchFunction
import app.ui.listeners.TaggedFunctionAdapter
import com.ixrania.condeco.domain.Model.SSOToken
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject
import retrofit2.Response
import java.util.TimeZone

class SessionManager(injector: ServiceModule) {
    val injector: Injector = injector

    /**
     * Each delegate is built once, on first access, by ApiSupplier with the index that picks what
     * it builds; the getters below cast the result, so a wrong index only fails at that cast.
     */
    private val ssoClient       by lazy(ApiSupplier(this, 0))
    private val formsClient     by lazy(ApiSupplier(this, 1))
    private val sessionSource   by lazy(ApiSupplier(this, 2))
    private val sessionRepository by lazy(ApiSupplier(this, 3))
    private val tokenStore      by lazy(ApiSupplier(this, 4))
    private val userStore       by lazy(ApiSupplier(this, 5))
    private val apiService by lazy(ApiSupplier(this, 6))
    private val cacheStore      by lazy(ApiSupplier(this, 7))

    /**
     * The cast is not checked when compiled, and refreshAll and all four login methods start from
     * this stream, so a supplied object that is not an Observable fails with ClassCastException on
     * first use.
     */
    val sessionObservable: Observable<Any>
        get() = sessionSource as Observable<Any>

    fun observeSession(): Observable<Any> = sessionObservable

    /** The module that builds the API clients and repositories (the injector). */
    val serviceModule: Injector get() = injector

    val repository: TeamRepository
        get() = (sessionRepository as TeamRepository)

    /** The stores that SwitchFunction kind 12 brings in line with the login data. */
    val floorRepository: Lazy<LocationRepository2> get() = lazy { ssoClient as LocationRepository2 }
    /**
     * Each getter returns a new Lazy that wraps the shared delegate, so the cast runs when value
     * is first read, not when the getter is called.
     */
    val attributeRepository: Lazy<SearchableAttributeRepository> get() = lazy { formsClient as SearchableAttributeRepository }
    val settingsRepository: Lazy<SystemSettingsRepository> get() = lazy { apiService as SystemSettingsRepository }
    val locationRepository: Lazy<LocalStorageRepository> get() = lazy { userStore as LocalStorageRepository }

    /**
     * PrefsClearer runs for each item the session stream emits, and the Completable completes only
     * when that stream completes.
     */
    fun refreshAll(): Completable = sessionObservable.flatMapCompletable(PrefsClearer as Function<Any, Completable>)

    /**
     * An empty access token fails at once with a SessionExpiredException, without subscribing to
     * the session stream.
     */
    fun loginWithSso(ssoToken: SSOToken, locale: String, isOcs: Boolean, force: Boolean): Completable =
        if (ssoToken.accessToken.isEmpty()) {
            Completable.error(SessionExpiredException("No SSO access token found.", 0))
        } else {
            sessionObservable.flatMapCompletable(LoginFlowFunction(this, ssoToken, locale, isOcs, force) as Function<Any, Completable>)
        }

    fun loginWithSessionGuid(accessToken: String, sessionGuid: String, timeZone: TimeZone, locale: String, ignorePointQuestion: Boolean): Completable =
        if (sessionGuid.isEmpty()) {
            Completable.error(SessionExpiredException("Session guid has not been supplied.", 0))
        } else {
            sessionObservable.flatMapCompletable(LoginInfoFetcher(this, accessToken, sessionGuid, timeZone, locale, ignorePointQuestion) as Function<Any, Completable>)
        }

    fun loginWithCredentials(context: Context, username: String, password: String, ap: String) : Single<Any> {
        // singleOrError fails the login if the session stream emits no item or more than one,
        // before MultiStepFunction runs.
        val single = sessionObservable.singleOrError()
        val result = single.flatMap(MultiStepFunction(this, username, password, context, ap, 1) as Function<Any, Single<Any>>)
        return result
    }

    fun loginWithUri(context: Context, uri: String) : Single<*> {
        // The same single-item rule as loginWithCredentials applies before the session item and
        // uri reach TeamCacheKey kind 14.
        val single = sessionObservable.singleOrError()
        val result = single.flatMap(TeamCacheKey(14, this, uri, context))
        return result
    }

    companion object {

        @JvmStatic
        fun extractErrorDescription(manager: SessionManager, response: Response<*>): String? =
            response.errorBody()?.string()?.let {
                try {
                    JSONObject(it).optString("error_description", "")
                        .takeIf(String::isNotBlank)
                } catch (e: Exception) {
                    null
                }
            }

        @JvmStatic
        fun buildRefreshCompletable(mode: Int, loginInfo: LoginInfo2, pendosInfo: PendosInfo, preferences: Preferences, manager: SessionManager, requestUri: String, deviceId: String, username: String, version: String, appName: String, firstOption: Boolean, secondOption: Boolean, thirdOption: Boolean, fourthOption: Boolean, fifthOption: Boolean): Completable {
            // The stored countries are cleared once, then each country of the login is written.
            val localeUpdate = (manager.repository as TeamRepository).clearAll()
                .andThen(Observable.fromIterable(loginInfo.countiesInfos).concatMapCompletable(SessionRenewFunction2<CompletableSource>(manager, 8)))
            // Runs only after the countries are written and before the profile sections; the
            // andThen chain fixes this order.
            val setupAction = LoginPrefsSaver(mode, loginInfo, pendosInfo, preferences, manager,
                requestUri, appName, version, username,
                deviceId, firstOption, secondOption, thirdOption, fourthOption, fifthOption)
            val userRefresh = localeUpdate.andThen(Completable.fromCallable(setupAction))
            val passwordCheck = userRefresh.andThen(Observable.fromIterable(loginInfo.profileSections).concatMapCompletable(SessionRenewFunction2<CompletableSource>(manager, 9)))
            val sessionCheck = passwordCheck.andThen(Observable.fromIterable(loginInfo.searchableAttributes).concatMapCompletable(SessionRenewFunction2<CompletableSource>(manager, 10)))
            val attributeDefaultsQuery = manager.repository
            // The filter runs once, when the Completable is built, not at subscription, so later
            // changes to loginInfo are not seen.
            val userDefaultAttributes = loginInfo.searchableAttributes.filter { it.isUserDefaultAttribute }
            val teamRepository = attributeDefaultsQuery as TeamRepository
            // The realm transaction over the user-default attributes runs on the repository's
            // scheduler; ignoreElements keeps only its completion or error.
            val defaultSettingsDelete = teamRepository.realm.observeRealm()
                .map(RealmTransactionFunction(userDefaultAttributes, teamRepository, 1))
                .ignoreElements()
                .subscribeOn(teamRepository.scheduler)
            // Any failing step ends the chain with that error, and the steps after it never run.
            return sessionCheck.andThen(defaultSettingsDelete)
        }

        @JvmStatic
        fun refreshSession(manager: SessionManager, loginInfo: LoginInfo): Completable {
            // The method is static, so it reaches the manager's lazy delegate with index 0 through
            // the manager argument.
            val locationRepository = manager.ssoClient as LocationRepository2
            // The realm read runs on the repository's scheduler and each emission is mapped by
            // TaggedFunctionAdapter kind 11 before kind 12 gets it.
            val tokenRefresh = locationRepository.api.observeRealm()
                .map(TaggedFunctionAdapter(locationRepository, 11))
                .subscribeOn(locationRepository.scheduler)
            val localeUpdate = tokenRefresh.flatMapCompletable(SwitchFunction(12, manager, loginInfo) as Function<Any, Completable>)
            return localeUpdate
        }

        // Decrypts with the supplied key and IV, or else with a key and IV that are first decrypted with the built-in key.
        @JvmStatic
        fun decryptString(value: String, key: String, iv: String, useSuppliedKey: Boolean): String {
            // Stays empty for empty input and after any failure, since every exception is caught;
            // callers cannot tell a failed decryption from empty input.
            var payload = ""

            try {
                if (value.length > 0) {
                    // With useSuppliedKey the caller's key and iv decrypt value directly;
                    // otherwise both arguments are ignored.
                    payload = if (useSuppliedKey) {
                        j_2(key, iv).i(value)
                    } else {
                        // The built-in key is made from a fixed string and its first 16 characters
                        // serve as the IV; this cipher decrypts the stored key and IV, which in
                        // turn decrypt value.
                        val builtInKey = "com.ixrania.condeco.domain".replace(".domain", "00000")
                        val aesCipher = j_2(builtInKey, builtInKey.take(16))
                        val decryptedKey = aesCipher.i("Rv4nnT9Ni00prLokbhT/3m6PP6/kA1bjsoK4p9I8P2BH5BG/V+qDNodaRJhw4EbM")
                        val decryptedIv = aesCipher.i("j2ElkxFAeqQzY9lJOhuWlCVncatpeS9EeMffvEg/Pik=")
                        j_2(decryptedKey, decryptedIv).i(value)
                    }
                }
            } catch (e: Exception) { }
            return payload
        }
    }
}
