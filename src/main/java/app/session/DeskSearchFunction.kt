/*
 * Builds one desk search as an RxJava Single, choosing among three remote endpoints from flags
 * read through preferences. apply casts the incoming pair to AppPreferences and
 * CondecoRemoteDataSource and reads the session GUID, SSO access token and user id. When
 * unavailableDeskSearch is set and RTO is enabled, it calls getUnavailableDesks and maps the reply
 * with UnavailableDesksMapper. Otherwise it calls searchDeskByFeatures or the older search call
 * and maps the reply with DeskSearchHandler. In every branch, a map of the request fields is
 * handed to both the success mapper and the error handler that onErrorResumeNext installs.
 */
package app.session

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Model.SSOToken
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.DateListFormatter
import com.ixrania.condeco.remote.okhttp3.DeskSearchHandler
import com.ixrania.condeco.remote.okhttp3.JsonDeskSearchByFeatureRequest
import com.ixrania.condeco.remote.okhttp3.JsonSearchDesksResponse
import com.ixrania.condeco.remote.okhttp3.JsonUnavailableDeskSearchRequest
import com.ixrania.condeco.remote.okhttp3.JsonUnavailableDesksResponse
import com.ixrania.condeco.remote.okhttp3.SearchErrorHandler
import com.ixrania.condeco.remote.okhttp3.UnavailableDesksMapper
import app.model.Preferences
import app.model.SampleData
import app.model.SearchableAttributes
import app.prefs.AppPreferences
import state.AndroidRemote
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

/**
 * Every search parameter is fixed at construction, so each instance describes one search and can
 * be applied to any Preferences/remote pair. Only the ids of attributes are sent, while
 * flexiOrFixedBookings, flexible, bookingTypeId and showAll go to the response mappers and not
 * into any request.
 */
class DeskSearchFunction(
    private val locationId: Int,
    private val groupId: Int,
    private val floorId: Int,
    private val bookingTypeId: Int,
    private val bookingPeriod: BookingPeriod,
    private val bookingFor: Colleague,
    private val wsTypeId: Int?,
    private val dates: Collection<Date>,
    private val attributes: Collection<SearchableAttributes>,
    private val flexiOrFixedBookings: List<Int>,
    private val flexible: Boolean,
    private val showAll: Boolean
) : Function<Pair<Preferences, AndroidRemote>, Single<*>> {
    override fun apply(dataPair: Pair<Preferences, AndroidRemote>): Single<*>
    {
        // Both casts throw ClassCastException on other implementations; apply does not catch it,
        // so it escapes apply instead of arriving through the returned Single.
        val prefs = dataPair.first as AppPreferences
        val remote = dataPair.second as CondecoRemoteDataSource
        // The first branch runs only when this flag and prefs.isRtoEnabled are both true.
        val apiV3 = com.bumptech.glide.c_2.b(prefs.apiVersion).unavailableDeskSearch
        val searchResults: Single<*>
        if (apiV3 && prefs.isRtoEnabled) {
            val token: SSOToken? = prefs.ssoToken
            val restAuthToken = token?.accessToken
            val accessToken = prefs.sessionGuid
            val userId = prefs.userId
            val period = bookingPeriod
            val weeklyTimes = flexiOrFixedBookings
            val df = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
            // The dates are joined with commas through DateListFormatter, which gets 0 here and 2
            // in the other branch. An empty dates collection gives an empty string.
            val dateList = dates.joinToString(",", transform = DateListFormatter(df, 0))
            val logFields = LinkedHashMap<String, String>().apply {
                set("accessToken", accessToken)
                set("locationID", locationId.toString())
                set("groupID", groupId.toString())
                set("floorID", floorId.toString())
                set("startDate", dateList)
                set("wsTypeId", wsTypeId.toString())
                // Only the attribute ids are logged, as List.toString text; for example, ids 3 and
                // 7 give [3, 7].
                val pAttributes = ArrayList<Int>();attributes.forEach{pAttributes.add(it.id)}
                set("deskAttributes", pAttributes.toString())
            }
            // Here the first constructor slot is null and the session GUID goes second, the
            // reverse of the features request below. The user and attribute slots are left null.
            val dr = JsonDeskSearchByFeatureRequest(
                null,
                accessToken,
                locationId,
                groupId,
                floorId,
                null,
                dateList,
                null,
                null,
                wsTypeId
            )
            val request = JsonUnavailableDeskSearchRequest(dr)
            // The Authorization value is Bearer followed by the SSO access token, or null when no
            // token is stored.
            val result: Single<JsonUnavailableDesksResponse> = remote.mobileApi.getUnavailableDesks(
                restAuthToken?.let { "Bearer $it" },
                request
            )
            // Successful replies go through UnavailableDesksMapper, and any error is replaced by
            // the Single that ApiResponseMapper builds from the same log fields.
            searchResults = result.map(
                UnavailableDesksMapper(
                    logFields,
                    attributes,
                    bookingFor,
                    flexible,
                    bookingTypeId,
                    wsTypeId,
                    period,
                    userId,
                    weeklyTimes
                )
            ).onErrorResumeNext(ApiResponseMapper(logFields, 24))
        } else {
            val token: SSOToken? = prefs.ssoToken
            val restAuthToken = token?.accessToken
            val accessToken = prefs.sessionGuid
            // When booking for the placeholder SampleData.emptyColleague, the logged-in user's id
            // is sent; otherwise the colleague's id is sent.
            val user: Int? = if (bookingFor == SampleData.emptyColleague) prefs.userId.toInt() else bookingFor.id
            // This apiV3 shadows the outer one and follows deskSearchByFeatures instead. It picks
            // the endpoint and is also passed to DeskSearchHandler and SearchErrorHandler.
            val apiV3 = com.bumptech.glide.c_2.b(prefs.apiVersion).deskSearchByFeatures
            val result: Single<JsonSearchDesksResponse>
            val logFields: Map<String, String>
            val df = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
            val dateList = dates.joinToString(",", transform = DateListFormatter(df, 2))
            // The older search call always sends booking type 0, and the same value is logged.
            val bookingType = 0
            if (apiV3) {
                val bookingFeatureRequest = JsonDeskSearchByFeatureRequest(
                    accessToken,
                    null,
                    locationId,
                    groupId,
                    floorId,
                    "0",
                    dateList,
                    user,
                    ArrayList<Int>().apply {attributes.forEach { add(it.id) }},
                    wsTypeId
                )
                // The log reads bookingType back from the built request, so the logged value is
                // the one actually sent.
                logFields = LinkedHashMap<String, String>().apply {
                    set("accessToken", accessToken)
                    set("locationID", locationId.toString())
                    set("groupID", groupId.toString())
                    set("floorID", floorId.toString())
                    set("bookingType", bookingFeatureRequest.bookingType.toString())
                    set("startDate", dateList)
                    set("userID", user.toString())
                    set("deskAttributes", ArrayList<Int>().apply { attributes.forEach { add(it.id) } }.toString())
                }
                result = remote.mobileApi.searchDeskByFeatures(restAuthToken?.let { "Bearer $it" }, bookingFeatureRequest)
            } else {
                logFields = LinkedHashMap<String, String>().apply {
                    set("accessToken", accessToken)
                    set("locationId", locationId.toString())
                    set("groupId", groupId.toString())
                    set("floorId", floorId.toString())
                    set("startDate", dateList)
                    set("userId", user.toString())
                    set("bookingType", bookingType.toString())
                }
                result = remote.mobileApi.search(
                    restAuthToken?.let { "Bearer $it" },
                    accessToken,
                    user,
                    locationId,
                    groupId,
                    floorId,
                    dateList,
                    bookingType,
                    wsTypeId
                )
            }

            // Both endpoints share one success mapper and one error handler, which learn the
            // source from apiV3. The cast lets SearchErrorHandler satisfy onErrorResumeNext's
            // function type.
            searchResults =  result
                .map(
                    DeskSearchHandler(
                        apiV3,
                        logFields,
                        attributes,
                        showAll
                    )
                ).onErrorResumeNext(
                    SearchErrorHandler(
                        apiV3,
                        0,
                        logFields
                    ) as Function<Throwable, Single<Any>>
                )
        }
        return searchResults
    }
}
