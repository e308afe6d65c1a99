/*
 * Turns a desk search reply into a list of Desk models, or, after a failed search, builds an
 * Observable that logs back in and hands the new session on; the constructor used fixes which. In
 * results mode apply reads a JsonSearchDesksResponse, reports and maps error codes to domain
 * exceptions, and otherwise removes duplicate desks and marks which ones carry every selected
 * attribute. In renewal mode apply reads the stored preferences, picks SSO or forms login, and
 * passes the session to SessionRenewer together with byFeatures and allowExisting. Fields are
 * fixed at construction, and the ones a mode does not use are null.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import app.booking3.SessionRenewFunction2
import utils.FragmentUtils
import app.prefs.AppPreferences
import app.model.Desk
import app.model.DeskAttribute
import app.model.SearchableAttributes
import app.prefs.AppPreferences as PreferencesStore
import app.session.BookingRepository
import app.session.SessionRenewFunction
import app.session.SessionRenewer

import com.ixrania.condeco.domain.BookingAlreadyExistsException
import com.ixrania.condeco.domain.LimitForDaysReachedException
import com.ixrania.condeco.domain.LimitForMonthReachedException
import com.ixrania.condeco.domain.LimitForWeekReachedException
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.PermissionNotAllowedException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.WeekendsNotAllowedException
import com.ixrania.condeco.domain.model.BookingType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Either maps a desk search response to desks, or renews the session after a failed search,
 * depending on the constructor used.
 */
class DeskSearchHandler : Function<Any, Any> {

    /**
     * Either MODE_SEARCH_RESULTS or MODE_SESSION_RENEWAL; set only by the constructors and read at
     * the top of apply to pick the branch.
     */
    val mode: Int
    /**
     * Non-null only in renewal mode, like searchError; searchParams and selectedAttributes are
     * non-null only in results mode.
     */
    val bookingRepository: BookingRepository?
    val searchError: Throwable?
    val searchParams: LinkedHashMap<*, *>?
    val selectedAttributes: Collection<SearchableAttributes>?
    val byFeatures: Boolean
    /**
     * When true, a 610 reply saying a booking already exists for the day yields an empty list
     * instead of BookingAlreadyExistsException; it is also passed on to the login and renewal
     * steps.
     */
    val allowExisting: Boolean

    /**
     * Renewal-mode constructor: apply must then receive the app preferences and returns an
     * Observable.
     */
    constructor(
        bookingRepository: BookingRepository,
        searchError: Throwable,
        byFeatures: Boolean,
        allowExisting: Boolean,
    ) {
        mode = MODE_SESSION_RENEWAL
        this.searchError = searchError
        this.bookingRepository = bookingRepository
        this.byFeatures = byFeatures
        this.allowExisting = allowExisting
        searchParams = null
        selectedAttributes = null
    }

    /**
     * Results-mode constructor: apply must then receive a JsonSearchDesksResponse and returns a
     * List of Desk.
     */
    constructor(
        byFeatures: Boolean,
        searchParams: LinkedHashMap<*, *>,
        selectedAttributes: Collection<SearchableAttributes>,
        allowExisting: Boolean,
    ) {
        mode = MODE_SEARCH_RESULTS
        this.byFeatures = byFeatures
        this.searchParams = searchParams
        this.selectedAttributes = selectedAttributes
        this.allowExisting = allowExisting
        bookingRepository = null
        searchError = null
    }

    override fun apply(input: Any): Any {
        if (mode == MODE_SEARCH_RESULTS) {
            val response = input as JsonSearchDesksResponse
            // Any code other than 100 is reported as an API failure, with the endpoint path chosen
            // by byFeatures and the search parameters, before it is mapped below.
            if (response.error.errorCode != 100) {
                sendApiFailureEvent(
                    if (byFeatures) "/MobileAPI/DeskBookingService.svc/DeskSearchByFeatures"
                    else "/MobileAPI/DeskBookingService.svc/Search",
                    searchParams.toString(),
                    response.error.errorCode.toString(),
                    response.error.errorDescription.toString()
                )
            }
            val errorCode = response.error.errorCode
            if (errorCode != 100) {
                // 601 and 605 mean the session is no longer valid; every other failure except 610
                // becomes ServerErrorException.
                if (errorCode == 601 || errorCode == 605) {
                    throw SessionExpiredException(
                        formatError("Server failed to return available desks", response.error)
                    )
                }
                if (errorCode != 610) {
                    throw ServerErrorException(
                        formatError("Server failed to return available desks", response.error)
                    )
                }
                // Code 610 is a business rule violation, told apart by its description
                val errorDescription = response.error.errorDescription
                // Descriptions are checked in order and the first substring match wins; a null
                // description, an unmatched one, or an existing-booking message while
                // allowExisting is true all fall through to an empty desk list.
                if (errorDescription != null) {
                    if (errorDescription.contains("You can not book on weekends")) {
                        throw WeekendsNotAllowedException(errorDescription)
                    }
                    if (errorDescription.contains("Maximum limit for days reached")) {
                        throw LimitForDaysReachedException(errorDescription)
                    }
                    if (errorDescription.contains("User does not have permission")) {
                        throw PermissionNotAllowedException(errorDescription)
                    }
                    if (errorDescription.contains("Maximum limit for booking reached for the week !")) {
                        throw LimitForWeekReachedException(errorDescription)
                    }
                    if (errorDescription.contains(
                            "You have reached your maximum allowed number of booking slots per month"
                        )
                    ) {
                        throw LimitForMonthReachedException(errorDescription)
                    }
                    if (errorDescription.contains("Maximum limit for weeks selectable reached")) {
                        throw MaxWeekSelectableExceededException()
                    }
                    // Unlike the checks above, this message must be a prefix rather than appear
                    // anywhere in the text.
                    if (errorDescription.startsWith("Booking already exist for the day !") && !allowExisting) {
                        throw BookingAlreadyExistsException()
                    }
                }
                return emptyList<Desk>()
            }

            // The non-null assertion holds because the results-mode constructor always sets
            // selectedAttributes.
            val selectedIds = selectedAttributes!!.map { it.id }.toSet()
            // distinctBy keeps the first desk for each deskId, so a desk repeated in the reply
            // appears once.
            return response.desks
                .distinctBy { it.deskId }
                .map { desk ->
                    val deskAttributeIds =
                        desk.deskAttributes?.map { it.attributeID }?.toSet() ?: emptySet()
                    // A desk matches only when both sides have attributes and it has all selected ones
                    val matchesAttributes =
                        if (selectedIds.isNotEmpty() && deskAttributeIds.isNotEmpty()) {
                            // For example, selected {1, 2} and a desk with {1, 2, 3} gives true, a
                            // desk with {1} gives false, and an empty selection gives false for
                            // every desk.
                            deskAttributeIds.containsAll(selectedIds)
                        } else {
                            false
                        }
                    // Missing numbers become Int.MIN_VALUE, missing names become empty strings, a
                    // null booking type becomes 0, and the hide flag is true only when the value
                    // is exactly 1.
                    Desk(
                        desk.deskId,
                        desk.name,
                        matchesAttributes,
                        desk.isBookable == true,
                        desk.floornum ?: Int.MIN_VALUE,
                        desk.wsTypeId ?: Int.MIN_VALUE,
                        desk.qrCodeEnabled == true,
                        desk.deskAttributes?.map { DeskAttribute(it.attributeID, it.attributeName) }
                            ?: emptyList(),
                        desk.firstName ?: "",
                        desk.lastName ?: "",
                        desk.bookedToUserId ?: Int.MIN_VALUE,
                        desk.isHideDeskAndWorkStatus == 1,
                        BookingType.toBookingType(desk.bookingType ?: 0),
                        desk.norteVexTitle,
                    )
                }
        }

        // Renewal mode: the cast throws ClassCastException if apply is given anything other than
        // the preferences.
        val preferences = input as AppPreferences
        val store = preferences as PreferencesStore
        val bookingRepository = bookingRepository as BookingRepository
        val searchError = searchError as Throwable
        var observable: Observable<*>? = null

        // A stored SSO token takes precedence; forms credentials are only tried when there is
        // none.
        if (store.ssoToken != null) {
            val ssoTokenInfo = store.ssoToken
            if (ssoTokenInfo != null) {
                val message = searchError.message
                // An error whose message starts with "Not authorised", the message
                // SearchErrorHandler uses after a 401, renews through the current session stream,
                // which must emit exactly one item for singleOrError to succeed, and then hands
                // the result to SessionRenewer.
                val sessionKeySingle: Single<*> = if (message != null && message.startsWith("Not authorised")) {
                    val service = bookingRepository.service
                    service.sessionObservable
                        .singleOrError()
                        .flatMap(SessionRenewFunction2<Single<Any>>(service, 3))
                        .flatMap(
                            SessionRenewer(
                                bookingRepository,
                                byFeatures,
                                allowExisting
                            )
                        )
                } else {
                    // Any other error performs a full SSO login; the Completable is turned into a
                    // Single that emits whether the stored access token is non-blank.
                    val redirectUri =
                        java.util.Locale.getDefault().toLanguageTag()
                    bookingRepository.service
                        .loginWithSso(
                            ssoTokenInfo,
                            redirectUri,
                            byFeatures,
                            allowExisting,
                        )
                        .toSingleDefault(
                            ssoTokenInfo.accessToken.isNotBlank()
                        )
                }
                // Errors from either SSO path go to SessionRenewFunction instead of reaching the
                // subscriber directly.
                observable =
                    (sessionKeySingle as Single<Any>)
                        .toObservable()
                        .onErrorResumeNext(SessionRenewFunction(store, 8) as Function<Throwable, Observable<Any>>)
            }
        } else {
            // Forms login uses the stored user name and password, then passes the login result to
            // SessionRenewer.
            val formsUserCredentialsValue = store.formsCredentials
            if (formsUserCredentialsValue != null) {
                val sessionKeySingle = bookingRepository.service
                    .loginWithCredentials(
                        bookingRepository.context,
                        formsUserCredentialsValue.userNameValue,
                        formsUserCredentialsValue.password,
                        "com.ixrania.condeco.domain".replace(".domain", "00000")
                    )
                    .flatMap(
                        SessionRenewer(
                            byFeatures,
                            bookingRepository,
                            allowExisting,
                        )
                    )

                // Login or renewal errors are handled by SessionRenewFunction, as in the SSO
                // branch.
                observable =
                    (sessionKeySingle as Single<Any>)
                        .toObservable()
                        .onErrorResumeNext(SessionRenewFunction(store, 9) as Function<Throwable, Observable<Any>>)

                if (observable == null) {
                    observable = Observable.error<Any>(searchError)
                }
            } else {
                // With neither an SSO token nor credentials there is no way to log in, so the
                // original search error is emitted unchanged.
                observable = Observable.error<Any>(searchError)
            }
        }

        return observable ?: Observable.error<Any>(searchError)
    }

    companion object {

        private const val MODE_SEARCH_RESULTS = 0
        private const val MODE_SESSION_RENEWAL = 1
    }
}
