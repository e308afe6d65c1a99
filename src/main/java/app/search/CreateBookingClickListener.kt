/*
 * Turns a click on a booking-form field into the action selected by the event code given at
 * construction. The lookup branches (0, 1, 3, 4) clear focus and show a progress message. They
 * then load data from a repository, delay both results and errors by 400 ms and switch to the main
 * scheduler. Finally they pass success and failure to CreateBookingCallback instances identified
 * by numeric codes. Each lookup puts its new subscription into the presenter's searchSubscriptions
 * through replace, and every lookup does nothing if that container is already disposed. The time
 * branches open a date dialog. The default branch checks the selections and starts the room
 * search.
 */
package app.search

import com.ixrania.deskbooking.R
import android.view.View
import schedulers.MainScheduler
import app.databinding.ListScreenBinding
import app.search.CreateBookingView
import app.ui.listeners.TaggedFunctionAdapter as RepositoryResultMapper
import schedulers.IoScheduler
import app.support.CommonUtils
import utils.FragmentFinder
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// `event` selects which field of the booking form the click acts on; 6 is the search button
class CreateBookingClickListener(private val fragment: FragmentCreateBooking, private val binding: ListScreenBinding,
                                 private val event:Int) :

                                 View.OnClickListener {

    /**
     * Defaults the event to 6, which no when-branch matches, so a listener built this way always
     * runs the else (search) branch.
     */
    constructor(fragment: FragmentCreateBooking, binding: ListScreenBinding) : this(fragment, binding, 6)

    override fun onClick(view: View) {
        when (event) {
            // Country lookup step: offices can only be loaded once a country is chosen, otherwise
            // a toast asks for one.
            0 -> {
                FragmentCreateBooking.resetFocus(binding)

                val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
                val subscriptions = presenter.searchSubscriptions
                // With a disposed container the click is a no-op: no progress message and no
                // request.
                if (subscriptions.isDisposed) return

                val country = presenter.selectedCountry
                (presenter.view as CreateBookingView?)?.let { view ->
                    val context = presenter.context
                    if (country == null) {
                        (view as FragmentCreateBooking).showToast(context.getString(R.string.select_country))
                    } else {
                        (view as FragmentCreateBooking).showProgress(context.getString(R.string.finding_available_locations), true)

                        val countryId = country.id
                        val availabilityRepository = presenter.availabilityRepository
                        val locsSingle = availabilityRepository.getOffices(countryId)
                        val selectLocationResult = locsSingle.map(ErrorReporter)
                        // The third delay argument (delayError = true) delays errors as well, so a
                        // failed request also reaches callback 10 no sooner than 400 ms; success
                        // goes to callback 9.
                        subscriptions.replace(selectLocationResult
                            .delay(400, TimeUnit.MILLISECONDS, true)
                            .observeOn(MainScheduler.get())
                            .subscribe(CreateBookingCallback(presenter, 9),
                                CreateBookingCallback(presenter, 10)))
                    }
                }
            }

            // Country list lookup; it needs no prior selection and reports to callbacks 14
            // (success) and 15 (failure).
            1 -> {

                FragmentCreateBooking.resetFocus(binding)

                val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
                val subscriptions = presenter.searchSubscriptions
                if (subscriptions.isDisposed) return

                (presenter.view as CreateBookingView?)?.let {

                    (it as FragmentCreateBooking).showProgress(presenter.context.getString(R.string.finding_available_countries), true)
                    val localeRepository = presenter.localeRepository
                    // The realm query is subscribed on the locale repository's own scheduler, and
                    // its output is mapped by RepositoryResultMapper with code 12 before the
                    // delay.
                    val countriesSingle = localeRepository.api.observeRealm()
                        .map(RepositoryResultMapper(localeRepository, 12))
                        .subscribeOn(localeRepository.scheduler)
                    subscriptions.replace(countriesSingle
                        .delay(400, TimeUnit.MILLISECONDS, true)
                        .observeOn(MainScheduler.get())
                        .subscribe(CreateBookingCallback(presenter, 14),
                            CreateBookingCallback(presenter, 15)))
                }
            }

            // Start-time dialog: it passes CommonUtils.shiftDate(1L, now) and the presenter's
            // earliestStart as its two dates, under the "start_time" tag.
            2 -> {
                FragmentCreateBooking.resetFocus(binding)

                val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
                (presenter.view as CreateBookingView?)?.let { view ->
                    val fromDate = CommonUtils.shiftDate(1L, Date())
                    val startTime = presenter.earliestStart
                    // Without a chosen location, the dialog works in the device's default time
                    // zone.
                    val timeZone = presenter.location?.timeZone ?: TimeZone.getDefault()
                    val booking = view as FragmentCreateBooking
                    booking.showDateDialog(booking.getString(R.string.start_time), fromDate, startTime,
                        timeZone, "start_time")
                }
            }

            // Unlike events 0 and 4, no selection is checked before loading; results from
            // repository.countries() go to callbacks 0 (success) and 1 (failure).
            3 -> {
                FragmentCreateBooking.resetFocus(binding)

                val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
                val subscription = presenter.searchSubscriptions
                if (subscription.isDisposed) return

                (presenter.view as CreateBookingView?)?.let { view ->
                    (view as FragmentCreateBooking).showProgress(presenter.context.getString(R.string.finding_available_cities), true)
                    val repository = presenter.repository
                    val locationsSingle = repository.countries()
                    val citiesSearchResult = locationsSingle.map(ErrorReporter)
                    subscription.replace(citiesSearchResult
                        .delay(400, TimeUnit.MILLISECONDS, true)
                        .observeOn(MainScheduler.get())
                        .subscribe(CreateBookingCallback(presenter, 0),
                            CreateBookingCallback(presenter, 1)))
                }
            }

            // Floor lookup: it requires a chosen location and loads its floors by location id.
            4 -> {
                FragmentCreateBooking.resetFocus(binding)

                val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
                val subscriptions = presenter.searchSubscriptions
                if (subscriptions.isDisposed) return

                val location = presenter.location
                // A missing view ends the click silently, with no toast and no request.
                val view = presenter.view as CreateBookingView? ?: return
                val context = presenter.context
                if (location == null) {
                    (view as FragmentCreateBooking).showToast(context.getString(R.string.select_city))
                } else {
                    (view as FragmentCreateBooking).showProgress(context.getString(R.string.finding_available_floors), true)
                    val repository = presenter.userRepository
                    val floorsSingle = repository.observeFloors(location.id)
                    val floorsResult = floorsSingle.map(ErrorReporter)
                    // The floor results reach callback 6 on success and callback 7 on failure.
                    subscriptions.replace(floorsResult.delay(400, TimeUnit.MILLISECONDS, true)
                        .observeOn(MainScheduler.get())
                        .subscribe(CreateBookingCallback(presenter, 6),
                            CreateBookingCallback(presenter, 7)))
                }
            }

            // End-time dialog: the bounds are derived from earliestStart through extendEndTime, so
            // they match the end that the search branch computes.
            5 // end time

            -> {
                FragmentCreateBooking.resetFocus(binding)

                val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
                (presenter.view as CreateBookingView?)?.let { view ->
                    val minStart = presenter.earliestStart
                    val minDate = presenter.extendEndTime(minStart)
                    val maxDate = minDate

                    val timeZone = presenter.location?.timeZone ?: TimeZone.getDefault()
                    val booking = view as FragmentCreateBooking
                    booking.showDateDialog(booking.getString(R.string.end_time),
                        minDate, maxDate, timeZone, "end_time")
                }
            }

            else -> {
                // Reads the nav bar text as an integer: "3" gives 3; "", "abc" or an out-of-range
                // "99999999999" throw NumberFormatException and become 0.
                val findButtonClicked = try {
                    binding.navBar.editText.editableText.toString().toInt()
                } catch (ex: NumberFormatException) {
                    0
                }

                // Any non-zero value runs the search; zero instead sets the attendee count to 0.
                if (findButtonClicked != 0) {
                    // Hides the keyboard and drops focus only when the field is focused, before
                    // the search starts.
                    binding.navBar.editText.let {
                        if (it.isFocused) {
                            FragmentFinder.hideKeyboard(it)
                            it.clearFocus()
                        }
                    }

                    val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
                    (presenter.view as CreateBookingView?)?.let { view ->
                        val booking = view as FragmentCreateBooking
                        val country = presenter.selectedCountry
                        val location = presenter.location
                        val context = presenter.context
                        // The checks run in order and only the first failure is reported; e.g.
                        // with neither a country nor a location, only the select_country toast
                        // appears.
                        when {
                            country == null -> booking.showToast(context.getString(R.string.select_country))
                            location == null -> booking.showToast(context.getString(R.string.select_city))
                            // A currentStep of 0 or less counts as no duration chosen.
                            presenter.currentStep <= 0 -> booking.showToast(context.getString(R.string.select_duration))
                            else -> {
                                val subscription = presenter.availabilitySubscription
                                // If the availability container is disposed, the search is skipped
                                // before any progress message is shown.
                                if (subscription.isDisposed) return@let
                                val start = presenter.earliestStart
                                val end = presenter.extendEndTime(start)
                                booking.showProgress(context.getString(R.string.finding_available_rooms), true)
                                val cachedSearch = presenter.cachedSearch
                                // MultiStepFunction (mode 0) maps each cached search emission to a
                                // new observable using start, end, country and location; the
                                // unchecked cast fits its type to flatMap.
                                val searchObservable = cachedSearch
                                    .flatMap(MultiStepFunction(start, end, country, location,
                                        presenter, 0) as Function<Any, ObservableSource<*>>)
                                // The search is subscribed on the IO scheduler and delivered on
                                // main, without the 400 ms delay the lookups use.
                                val subscribedSearch = searchObservable.subscribeOn(IoScheduler.scheduler)
                                val searchResults = subscribedSearch.observeOn(MainScheduler.get())
                                // The search uses availabilitySubscription, separate from the
                                // lookups' searchSubscriptions, so a later field lookup does not
                                // take its place; RoomSearchConsumer mode 0 gets results and mode
                                // 1 gets errors.
                                subscription.replace(searchResults
                                    .subscribe(RoomSearchConsumer(presenter, location, start,
                                        end, 0), RoomSearchConsumer(presenter, location,
                                        start, end, 1)))
                            }
                        }
                    }
                } else {
                    val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
                    // A zero or unparsable entry runs no search and only resets the presenter's
                    // page index to 0.
                    presenter.setPageIndex(0)
                }
            }
        }
    }

}
