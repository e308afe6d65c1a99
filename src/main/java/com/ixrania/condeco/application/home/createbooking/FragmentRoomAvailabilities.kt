/*
 * Shows room availability for a selected floor as a header pager and a tab pager. Two page-change
 * listeners keep the pagers in step, one registered in each direction. The fragment also answers
 * resolve requests for SelectionCallbacks, so child views that look it up report chosen intervals
 * to onSelectionChanged. That method stores the interval and the room, then updates the next
 * button's text and whether it is enabled. onCreateView checks the required argument keys, reads
 * the selected floor and shows its label in the title.
 */
package com.ixrania.condeco.application.home.createbooking

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrania.condeco.application.TiFragmentBase
import app.databinding.HeaderPagerBinding
import app.model.Defaults
import app.model.Floor2
import app.model.Room
import mvp.MvpView
import mvp.Presenter
import app.booking2.ImagePresenterImpl
import dialogue.DialogueHost
import booking.HeaderToRoomSync
import app.search.PackageQueryFlags
import app.search.RoomAvailabilityClickListener
import booking.RoomRowClickSync
import app.timeslot.Interval
import app.timeslot.SelectionCallbacks
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

class FragmentRoomAvailabilities : TiFragmentBase<ImagePresenterImpl, MvpView>(),
    MvpView, SelectionCallbacks, DialogueHost {

    override fun createPresenter(): ImagePresenterImpl {
        return ImagePresenterImpl()
    }

    override fun mvpView(): MvpView {
        return this
    }

    var binding: HeaderPagerBinding? = null

    var selectedInterval: Interval? = null
    var room: Room? = null

    /**
     * Returns without changing any state when the fragment is detached, when the object is not a
     * Room, or when the view has been destroyed. In those cases the previous selectedInterval and
     * room stay in place.
     */
    override fun onSelectionChanged(interval: Interval?, forObject: Any?) {
        val context = this.context ?: return
        if (forObject !is Room) return
        val binding = this.binding ?: return

        selectedInterval = interval
        room = forObject

        val nextButtonText = if (forObject.managed) {
            context.getString(2131952538)
        } else {
            context.getString(2131951721)
        }

        binding.nextButton.text = nextButtonText
        // Clearing the selection with a null interval disables the button but keeps the room's
        // button text.
        binding.nextButton.isEnabled = interval != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val args = arguments
            ?: throw IllegalStateException(
                "You must create the args using the createArgs function"
            )
        // Throws IllegalStateException unless all three keys are present. Other arguments are not
        // required here.
        val check = args.containsKey("arg_attendees")
                && args.containsKey("arg_timezone")
                && args.containsKey("selected_floor")
        if (!check) {
            throw IllegalStateException(
                "You must create the args using the createArgs function"
            )
        }

        // On API 33 and above the floor is read through PackageQueryFlags. A missing or unreadable
        // floor falls back to the default floor built from Defaults.minFloor.
        val selectedFloor = try {
            if (Build.VERSION.SDK_INT >= 33)
                PackageQueryFlags.floorFrom(args)
            else
                args.getParcelable<Floor2>("selected_floor")
        } catch (e: Exception) {
            null
        } ?: Floor2.withName(Defaults.minFloor, getString(2131951661))

        val binding = HeaderPagerBinding.inflate(inflater)

        // Each pager reports its page changes to the other so the header and the tabs stay on the
        // same page.
        binding.header.addOnPageChangeListener(HeaderToRoomSync(binding.tabPager))
        binding.tabPager.addOnPageChangeListener(RoomRowClickSync(binding.header, binding.tabPager))
        binding.nextButton.setOnClickListener(RoomAvailabilityClickListener(this, 0))
        binding.overlay.setOnClickListener(RoomAvailabilityClickListener(this, 1))
        binding.divider.setOnClickListener(RoomAvailabilityClickListener(this, 2))

        // The label rules match FragmentListRooms: the default floor shows the default string, a
        // blank name shows only the number, and otherwise the name and number are formatted
        // together.
        val floorString = if (selectedFloor == Floor2.withName(
                Defaults.minFloor,
                getString(2131951661)
            )
        ) {
            getString(2131951661)
        } else {
            val num = selectedFloor.floorNum
            val name = selectedFloor.name
            if (name.isNullOrBlank())
                num.toString()
            else
                context?.getString(2131952053, name, num.toString())
        }
        binding.titleText.text = floorString

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns this fragment only for SelectionCallbacks and null for every other type.
     */
    override fun resolve(forType: KClass<*>): Any? {
        return if (forType == SelectionCallbacks::class) forType.cast(this) else null
    }

    companion object {
        const val NO_INDEX = 0
    }

}
