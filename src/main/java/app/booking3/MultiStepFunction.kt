/*
 * Runs one of three jobs chosen by the mode fixed at construction. Mode 0 sends each room in an
 * incoming collection through one DeskBookingOperations and returns the collected list with the
 * group and location ids as a Triple. Mode 1 writes group settings into Realm and returns the
 * stored row. Every other mode, including the second constructor's fixed 2, returns a Single that
 * loads group restrictions and then saves them. source and target are untyped and are cast
 * differently in each branch, so the input passed to apply must match the mode or the casts throw
 * ClassCastException.
 */
package app.booking3

import android.os.Parcelable
import app.booking.GroupRestrictionsCreator
import app.booking.RealmWriteTask
import app.booking.ScopedLoader as RestrictionsSaveFunction
import app.model.GroupSettingsWithRestrictions
import app.model.Preferences
import app.model.SampleData
import app.model.WSType
import app.prefs.AppPreferences
import app.search.DeskBookingOperations
import app.session.BookingRepository
import app.session.GroupRestrictionsFetcher as RestrictionsRequestFunction
import app.storage.RealmTransactions
import app.support.CommonUtils
import com.ixrania.condeco.storage.realm.DBRGroupSettingsWithRestrictions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.HashMap

class MultiStepFunction : Function<Any, Any?> {
    private val mode: Int
    private val groupId: Int
    private val locationId: Int
    private val source: Any?
    private val target: Any?

    constructor(groupId: Int, locationId: Int, source: Any?, target: Parcelable?, mode: Int) {
        this.mode = mode
        this.groupId = groupId
        this.locationId = locationId
        this.source = source
        this.target = target
    }

    /**
     * Used for restriction loading; the repository becomes source and the group id list becomes
     * target, and the else branch of apply casts both back.
     */
    constructor(repository: BookingRepository, groupId: Int, locationId: Int, groupIds: List<*>) {
        this.mode = 2
        this.source = repository
        this.groupId = groupId
        this.locationId = locationId
        this.target = groupIds
    }

    override fun apply(any: Any): Any? {
        // Any mode other than 0 or 1 falls to the else branch, so the first constructor given,
        // say, mode 5 also expects Preferences as input.
        when (mode) {
            0 -> {
                val rooms = any as Collection<*>
                val map = HashMap<Any?, Any?>()
                // blockingSingle holds the calling thread until every room's flatMap has finished.
                // The one HashMap is shared by the single DeskBookingOperations used for all
                // rooms.
                return Observable.just(Triple(Observable.fromIterable(rooms)
                        .flatMap(DeskBookingOperations(5, map, source as BookingsInteractor, target as WSType) as Function<Any?, Observable<Any>>).toList().toObservable().blockingSingle(),
                        groupId, locationId))
            }
            1 -> {
                val realm = any as Realm
                val settings = target as GroupSettingsWithRestrictions
                // the realm is closed once the stored restrictions are updated or created
                return realm.use {
                    val query = realm.I(DBRGroupSettingsWithRestrictions::class.java)
                    query.e("groupId", groupId)
                    query.e("locationId", locationId)
                    var restrictions = query.i() as DBRGroupSettingsWithRestrictions?
                    if (restrictions != null) {
                        RealmTransactions.execute(realm, RealmWriteTask(9, restrictions, settings))
                    } else {
                        restrictions = RealmTransactions.execute(realm,
                                GroupRestrictionsCreator(groupId, locationId, settings, realm)::invoke) as DBRGroupSettingsWithRestrictions?
                    }
                    restrictions
                }
            }
            else -> {
                val prefs = any as Preferences
                val appPreferences = prefs as AppPreferences
                val single: Single<*>
                // When group settings are off, this emits the empty period settings and never touches
                // the repository.
                if (com.bumptech.glide.c_2.b(appPreferences.apiVersion).groupSettingsEnabled) {
                    val repository = source as BookingRepository
                    val loaded = CommonUtils.singleOrError2(repository)
                    val list = target as List<*>
                    val request = RestrictionsRequestFunction(groupId, locationId, list as List<Int>)
                    // The restrictions request starts only after the value from
                    // CommonUtils.singleOrError2 arrives. toRetryingFlowable wraps that request,
                    // and each value it emits goes to the save step, which holds the same id list
                    // and preferences.
                    val requested = loaded.flatMap(request as Function<Any, Single<Any>>)
                    val wrapped = repository.toRetryingFlowable(requested)
                    val save = RestrictionsSaveFunction(repository, list, locationId, appPreferences, 3)
                    single = wrapped.flatMap(save as Function<Any, Single<Any>>)
                } else {
                    single = Single.just(SampleData.emptyPeriodSettings)
                }
                // The returned Single is not subscribed here; no request or save runs until the
                // caller subscribes.
                return single
            }
        }
    }
}
