/*
 * Binds one dialogue list row and turns a click into a country or location choice for the
 * create-booking presenter. The constructor registers the holder as the binding's click handler,
 * and bindData later pushes each ListItemViewModel into the binding. On a click, the dialogue is
 * dismissed and the row index is looked up in a parcelable list from the dialogue's arguments. A
 * changed choice then resets the presenter's cached data and starts a delayed reload that delivers
 * on the main thread.
 */
package app.arguments

import android.os.Build
import android.view.View
import app.search.BookingCreatedDialogueListener
import app.search.CountToObservableFunction
import app.search.RoomInfoFunction
import app.search.CreateBookingCallback
import app.search.CreateBookingPresenter
import app.search.CountToObservableFunction as LocationSelectionFunction
import app.search.PackageQueryFlags
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import com.ixrania.condeco.R
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction
import app.databinding.AbstractClickableTextBinding
import app.databinding.ClickableTextBinding2
import dialogue.DialogueHost
import app.model.Country2 as Country
import app.model.Location2 as Location
import schedulers.MainScheduler
import sdk.pendo.io.i1.m_2
import app.search.CreateBookingView
import utils.FragmentFinder
import widgets.ListDialogueClickListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class SelectionViewHolder(
    viewBinding: AbstractClickableTextBinding,
    listener: ListDialogueClickListener?
) : BaseViewHolder(
    viewBinding.root
), View.OnClickListener {
    /**
     * Stored as the abstract type, but init and bindData cast it to ClickableTextBinding2, so any
     * other binding throws ClassCastException.
     */
    val mbinding: AbstractClickableTextBinding
    val listener: ListDialogueClickListener?

    init {
        this.mbinding = viewBinding
        this.listener = listener
        val clickableTextBinding = viewBinding as ClickableTextBinding2
        clickableTextBinding.mClickHandler = this
        // The read-modify-write of mDirtyFlags holds the binding's monitor, so it cannot
        // interleave with other updates synchronized on the same binding.
        synchronized(clickableTextBinding) {
            clickableTextBinding.mDirtyFlags = clickableTextBinding.mDirtyFlags or 2L
        }
        clickableTextBinding.c(37)
        clickableTextBinding.n()
    }

    override fun onClick(view: View) {
        // Without a listener the row is inert, and the dialogue stays open.
        val callback = listener ?: return
        val position = bindingAdapterPosition
        // -1 is RecyclerView.NO_POSITION, which appears when the holder has no adapter position.
        // The click is then dropped before the dismiss.
        if (position == -1) {
            return
        }
        val fragment = callback.dialogue
        // The dismiss runs before any lookup, so a click that finds no host, no listener or no
        // matching tag still closes the dialogue.
        fragment.dismiss()
        val host = FragmentFinder.find(
            DialogueHost::class,
            listOf(fragment.parentFragment, fragment.activity)
        ) as DialogueHost?
        if (host != null) {
            val bookingSelectionListener = host.resolve(
                BookingCreatedDialogueListener::class
            ) as BookingCreatedDialogueListener?
            if (bookingSelectionListener != null) {
                // The fragment tag picks the branch. A tag other than "countries" or "locations"
                // selects nothing.
                val tag = fragment.tag ?: ""
                // Both lists come from the nested bundle under "arg_bundle". If that bundle is
                // missing, the list is empty and the bounds check skips the selection.
                val activityB = callback.args.getBundle("arg_bundle")
                val createBookingHostFragment =
                    bookingSelectionListener.fragment
                if ("countries" == tag) {
                    val user: List<*> = if (activityB != null) {
                        (try {
                            // On API 33 and up the list comes from m_2.z, and below that from
                            // getParcelableArrayList under "country_list". Any exception yields an
                            // empty list, and a null result also becomes empty.
                            if (Build.VERSION.SDK_INT >= 33) m_2.z(
                                activityB
                            ) else activityB.getParcelableArrayList<Country>(
                                "country_list"
                            )
                        } catch (e: Exception) {
                            ArrayList<Country>()
                        }) ?: emptyList<Country>()
                    } else {
                        emptyList<Country>()
                    }

                    // Guards against a row beyond the stored list. For example, position 5 with 3
                    // countries selects nothing.
                    if (user.size > position) {
                        val presenter: CreateBookingPresenter =
                            createBookingHostFragment.s.a() as CreateBookingPresenter
                        val country: Country = user[position] as Country
                        // Reselecting the current country does nothing. A new country clears the
                        // location and both floor lists before reloading.
                        if (country != presenter.selectedCountry) {
                            presenter.selectedCountry = country
                            presenter.selectedLocation = null
                            presenter.cachedRooms = emptyList()
                            presenter.cachedPeriods = emptyList()
                            val searchSubscriptions = presenter.searchSubscriptions
                            // If searchSubscriptions is disposed, or the view below is null, the
                            // selection fields still change but no progress is shown and no reload
                            // starts.
                            if (!searchSubscriptions.isDisposed()) {
                                val view2: CreateBookingView? =
                                    presenter.view as CreateBookingView?
                                if (view2 != null) {
                                    val progressText = presenter.context.getString(
                                        R.string.STANDARD_GettingRoomsCaps
                                    )
                                    (view2 as FragmentCreateBooking).showProgress(progressText, true)
                                    val countryId = country.id
                                    val locationsRepository = presenter.availabilityRepository
                                    // The observeRealm() stream is mapped with the country id,
                                    // subscribed on the repository's scheduler, and flatMapped
                                    // through RoomInfoFunction for the new country.
                                    val observable = locationsRepository.service.observeRealm()
                                        .map(RemoteRequestFunction(countryId, 2))
                                        .subscribeOn(locationsRepository.scheduler)
                                    // The third argument of delay is delayError, so errors also
                                    // wait 400 ms. The success and error outcomes reach the two
                                    // CreateBookingCallback instances on the main thread.
                                    searchSubscriptions.set(
                                        observable
                                            .flatMap(RoomInfoFunction(presenter, country, 0) as Function<Any, Observable<Any>>)
                                            .delay(400L, TimeUnit.MILLISECONDS, true).observeOn(
                                                MainScheduler.mainThread()
                                            )
                                            .subscribe(
                                                CreateBookingCallback(presenter, 4),
                                                CreateBookingCallback(presenter, 5)
                                            )
                                    )
                                }
                            }
                        }
                    }
                } else if ("locations" == tag) {
                    val i: List<*> = if (activityB != null) {
                        (try {
                            // The same guarded read as the countries branch, but it uses
                            // PackageQueryFlags.getLocations on API 33 and up and the
                            // "location_list" key below that.
                            if (Build.VERSION.SDK_INT >= 33) PackageQueryFlags.getLocations(
                                activityB
                            ) else activityB.getParcelableArrayList<Location>(
                                "location_list"
                            )
                        } catch (e: Exception) {
                            ArrayList<Location>()
                        }) ?: emptyList<Location>()
                    } else {
                        emptyList<Location>()
                    }

                    if (i.size > position) {
                        val presenter: CreateBookingPresenter =
                            createBookingHostFragment.s.a() as CreateBookingPresenter
                        val location: Location = i[position] as Location
                        // Reselecting the current location does nothing. A new location keeps the
                        // country but clears cachedRooms and cachedPeriods.
                        if (presenter.selectedLocation != location) {
                            presenter.selectedLocation = location
                            presenter.cachedRooms = emptyList()
                            presenter.cachedPeriods = emptyList()
                            val searchSubscriptions = presenter.searchSubscriptions
                            if (!searchSubscriptions.isDisposed()) {
                                val view2: CreateBookingView? =
                                    presenter.view as CreateBookingView?
                                if (view2 != null) {
                                    val progressText = presenter.context.getString(2131952209)
                                    (view2 as FragmentCreateBooking).showProgress(progressText, true)
                                    val locationId = location.id
                                    // The reload goes through userRepository.observeLocation and
                                    // LocationSelectionFunction, with the same 400 ms delay and
                                    // main-thread delivery as the country branch.
                                    searchSubscriptions.set(
                                        presenter.userRepository.observeLocation(locationId)
                                            .flatMap(LocationSelectionFunction(presenter, location, 1))
                                            .delay(400L, TimeUnit.MILLISECONDS, true).observeOn(
                                                MainScheduler.mainThread()
                                            )
                                            .subscribe(
                                                CreateBookingCallback(presenter, 11),
                                                CreateBookingCallback(presenter, 12)
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a ListItemViewModel is accepted, and any other CellItem throws ClassCastException. The
     * model is stored in mModel, and its dirty flag is set under the binding's lock before c(52)
     * and n().
     */
    override fun bindData(data: CellItem) {
        val binding = mbinding
        val listItemViewModel: ListItemViewModel =
            data as ListItemViewModel
        val clickableTextBinding: ClickableTextBinding2 =
            binding as ClickableTextBinding2
        clickableTextBinding.s(0, listItemViewModel)
        clickableTextBinding.mModel = listItemViewModel
        synchronized(clickableTextBinding) {
            clickableTextBinding.mDirtyFlags = clickableTextBinding.mDirtyFlags or 1L
        }
        clickableTextBinding.c(52)
        clickableTextBinding.n()
    }
}
