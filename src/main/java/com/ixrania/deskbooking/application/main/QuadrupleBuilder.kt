/*
 * Given a pair of group members and group desk settings, produces an observable of booking data
 * for the selected group. When the h value of c_2.b(identifier) is true, it fetches bookings from
 * the presenter's booking service and maps them through a CallbackDispatcher. Otherwise it emits
 * one Model.Quadruple built from empty period settings, without calling the service. Most
 * constructor values are nullable but are dereferenced with !! on the path that needs them.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.SystemSettings
import app.support.CommonUtils
import app.dispatch.CallbackDispatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.model.GroupDeskSettings
import app.model.SampleData
import app.ui.state.BookingDatesViewState

class QuadrupleBuilder(
    private val identifier: String?,
    private val repository: SearchWorkspacePresenter?,
    private val colleague: Colleague?,
    private val location: Location?,
    private val group: Group?,
    private val systemSettings: SystemSettings?,
    private val userSettings: BookingDatesViewState?,
) : Function<Pair<*, *>, Observable<*>> {
    @Throws(Throwable::class)
    override fun apply(
        groupMemberAndGroupDeskSettingsPair: Pair<*, *>,
    ): Observable<*> {
        // The pair's first value must be a List of group members, and its second value must be
        // GroupDeskSettings.
        val groupMembers = CommonUtils.firstOfPair(
                groupMemberAndGroupDeskSettingsPair,
                "<destruct>",
                "component1(...)"
            ) as List<*>
        val groupSettings = groupMemberAndGroupDeskSettingsPair.component2() as GroupDeskSettings
        val observable: Observable<*>
        if (com.bumptech.glide.c_2.b(this.identifier).h) {
            // A colleague equal to SampleData.emptyColleague is sent as id -1. Any other null
            // colleague, location, group or repository throws here.
            observable =
                this.repository!!.getBookingService().fetchBookings(
                    if (this.colleague == SampleData.emptyColleague) -1 else this.colleague!!.getId(),
                    this.location!!.getId(),
                    listOf(this.group!!.getId())
                )
                    .asObservable()
                    .map(
                        CallbackDispatcher(
                            12,
                            this.systemSettings,
                            this.userSettings,
                            groupMembers,
                            groupSettings
                        )
                    )
        } else {
            // Only userSettings is dereferenced on this path, so repository, colleague, location
            // and group may be null.
            observable = Observable.just(
                Model.Quadruple(
                    BookingUtils.createBookingSettings(
                        SampleData.emptyPeriodSettings,
                        this.systemSettings
                    ), this.userSettings!!.groups, groupMembers, groupSettings
                )
            )
        }

        return observable
    }
}
