/*
 * Shows a time-slot selector for one room on one date. onCreateView requires a "date" key and a
 * readable room, and throws IllegalStateException without them. It also reads the room's
 * unavailable periods. Each period becomes a TimeSlotSelectorEntity, and the entities are passed
 * to the selector together with the room, the date and the time zone of the room's location. The
 * selector's SelectionCallbacks come from requireDependency, so a selection made here is reported
 * to whichever object supplies that dependency.
 */
package com.ixrania.condeco.application.home.createbooking

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrania.condeco.application.TiFragmentBase
import app.databinding.TimeSlotSelectorBinding
import app.model.Room
import app.model.UnavailablePeriod
import mvp.MvpView
import mvp.Presenter
import app.booking2.ImagePresenterImpl
import app.search.PackageQueryFlags
import utils.FragmentUtils
import app.timeslot.SelectionCallbacks
import app.timeslot.TimeSlotSelectorEntity
import java.util.Date
import java.util.TimeZone

class FragmentRoomAvailability : TiFragmentBase<ImagePresenterImpl, MvpView>(), MvpView {

    override fun createPresenter(): ImagePresenterImpl {
        return ImagePresenterImpl()
    }

    override fun mvpView(): MvpView {
        return this
    }

    var binding: TimeSlotSelectorBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val args = arguments
            ?: throw IllegalStateException("Arguments must be set and created using createArgs function.")
        val check = args.containsKey("date")
        if (!check) {
            throw IllegalStateException("Arguments must be set and created using createArgs function.")
        }

        // On API 33 and above the room is read through PackageQueryFlags. If reading throws or
        // returns null, the method throws IllegalStateException.
        val roomArg = try {
            if (Build.VERSION.SDK_INT >= 33)
                PackageQueryFlags.roomFrom(args)
            else
                args.getParcelable<Room>("room")
        } catch (e: Exception) {
            null
        } ?: throw IllegalStateException("Arguments must be set and created using createArgs function.")

        // The stored long is read as milliseconds since the epoch.
        val dateArg = Date(args.getLong("date"))

        // Any exception while reading gives an empty list, so the selector gets no periods. A null
        // result throws instead.
        val availabilitiesArg = try {
            if (Build.VERSION.SDK_INT >= 33)
                PackageQueryFlags.availabilitiesFrom(args)
            else
                args.getParcelableArrayList<UnavailablePeriod>("availabilities")
        } catch (e: Exception) {
            arrayListOf<UnavailablePeriod>()
        } ?: throw IllegalStateException("Arguments must be set and created using createArgs function.")

        val binding = TimeSlotSelectorBinding.inflate(inflater)
        binding.timeSlotSelector.setCallbacks(
            FragmentUtils.requireDependency(this, SelectionCallbacks::class) as SelectionCallbacks
        )

        val mutableList = mutableListOf<TimeSlotSelectorEntity>()
        // Keeps each period's from and to values and keeps the periods in their original order.
        availabilitiesArg.forEach { mutableList.add(TimeSlotSelectorEntity(it.from, it.to)) }
        val wsType = roomArg.floor.wsType

        val location = wsType.location
        // Falls back to the device's default time zone when the location has none.
        val timeZone = location.timeZone ?: TimeZone.getDefault()
        binding.timeSlotSelector.setAvailabilityPeriods(
            mutableList,
            roomArg,
            dateArg,
            timeZone
        )

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
