/*
 * Dispatches clicks on the edit-booking dialog by the actionId fixed at construction. 0 and 5 open
 * the start and end date pickers, 1 loads the rooms of the booking's floor, 3 reloads, 4 saves,
 * and 2 or any other id focuses the first or second option field and raises the keyboard. Five of
 * the seven branches first call FragmentViewEditBooking.requestFocus on the binding and then reach
 * the presenter through owner.s.a(). The asynchronous branches keep their Rx subscription in a
 * presenter holder whose isRunning flag stops a repeated tap from starting duplicate work. Their
 * results come back on the main thread to numbered BookingCallback instances.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.booking2.ServiceModule
import app.databinding.DialogSlotBinding
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.util.BindingAdapters
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import java.util.Date
import java.util.concurrent.TimeUnit

/** Click actions on the edit-booking screen, chosen by [actionId]. */
class ClickActionListener(
    val owner: FragmentViewEditBooking,
    val binding: DialogSlotBinding,
    val actionId: Int,
) : View.OnClickListener {

    /**
     * Takes the binding first and only reorders the arguments into the primary constructor, so
     * both argument orders build the same listener.
     */
    constructor(binding: DialogSlotBinding, owner: FragmentViewEditBooking, actionId: Int) :
        this(owner, binding, actionId)

    override fun onClick(v: View) {
        when (actionId) {
            0 -> { // start date
                FragmentViewEditBooking.requestFocus(binding)
                val presenter = owner.s.a() as BookingEditPresenter
                // The picker is shown through the presenter's view, so with no view attached the
                // tap ends quietly.
                if (presenter.view == null) return
                val from = presenter.getDefaultStartTime()
                // The earliest selectable date is the current moment, and the preselected date is
                // the presenter's default start time.
                val min = Date()
                val view = presenter.view as FragmentViewEditBooking
                // The tag "start_time" is passed with the picker, so the later date and time
                // callbacks receive it as the dialogue id.
                view.showDatePicker(
                    view.getString(2131952658),
                    min,
                    from,
                    presenter.getTimeZone(),
                    "start_time",
                )
            }
            1 -> { // rooms of the booking's floor
                FragmentViewEditBooking.requestFocus(binding)
                val presenter = owner.s.a() as BookingEditPresenter
                // A floor load still held by floorSubscription makes the tap do nothing, so
                // repeated taps do not stack requests.
                if (presenter.floorSubscription.isRunning) return
                // Missing parameters, a missing booking or a detached view end the tap before any
                // progress message is shown.
                val booking = presenter.parameters?.booking ?: return
                val view = presenter.view as FragmentViewEditBooking? ?: return
                view.showProgress(presenter.appContext.getString(2131952209), true)
                // The request is keyed by the floor's wsType: its location's country id, its
                // location id and its own id.
                val floor = booking.floor.wsType
                // The result is mapped by BookingCallback 4 and held back 400 ms, with errors also
                // delayed because of the true flag. It is then delivered on the main thread to
                // BookingCallback 7 on success or 8 on error.
                presenter.floorSubscription.set(
                    presenter.bookingRepository.observeWsType(
                        floor.location.country.id,
                        floor.location.id,
                        floor.id,
                    )
                        .map(BookingCallback(presenter, 4))
                        .delay(400, TimeUnit.MILLISECONDS, true)
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(BookingCallback(presenter, 7), BookingCallback(presenter, 8)),
                )
            }
            2 -> {
                // The cast to InputMethodManager is nullable, so if the service is missing the
                // field still gets focus and only the keyboard is skipped.
                binding.firstOptionRow.editText.requestFocus()
                val imm = owner.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(binding.firstOptionRow.editText, InputMethodManager.SHOW_IMPLICIT)
            }
            3 -> {
                FragmentViewEditBooking.requestFocus(binding)
                // reload is called on the result of owner.s.a() without the BookingEditPresenter
                // cast that the other branches use.
                owner.s.a().reload(1)
            }
            4 -> {
                FragmentViewEditBooking.requestFocus(binding)
                val presenter = owner.s.a() as BookingEditPresenter
                if (presenter.saveSubscription.isRunning) return
                // A running room check (roomSubscription) shows a toast and stops. A busy saveSubscription
                // above stops without any message.
                if (presenter.roomSubscription.isRunning) {
                    (presenter.view as FragmentViewEditBooking?)?.showToast(presenter.appContext.getString(2131952777))
                    return
                }
                // With no parameters there is nothing to save, so the tap ends here.
                val parameters = presenter.parameters ?: return
                // Without a selected room the id is built from the floor id and the booking's room id.
                val roomId = presenter.selectedRoom?.id
                    ?: "${parameters.booking.floor.id}_${parameters.booking.roomId}"
                // The repository comes from the presenter's injector cast to ServiceModule. With
                // no selected room, floor id 12 and room id 5 give the lookup id "12_5". The found
                // room is flat-mapped into BookingSaveFunction 2 on IoScheduler, and
                // BookingCallback 10 or 11 gets success or error on the main thread.
                presenter.saveSubscription.set(
                    (presenter.injector as ServiceModule).createNorteVexRepository().findRoomById(roomId)
                        .flatMap(BookingSaveFunction(presenter, parameters, 2))
                        .subscribeOn(IoScheduler.scheduler)
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(
                            BookingCallback(presenter, 10),
                            BookingCallback(presenter, 11),
                        ),
                )
            }
            5 -> { // end date
                FragmentViewEditBooking.requestFocus(binding)
                val presenter = owner.s.a() as BookingEditPresenter
                if (presenter.view == null) return
                // The end picker's earliest date is one day after now, and its preselected date is
                // derived from the default start time.
                val min = BindingAdapters.addDays(1, Date())
                val from = presenter.getDefaultEndTime(presenter.getDefaultStartTime())
                val view = presenter.view as FragmentViewEditBooking
                // The tag "end_time" is passed with the picker, so the follow-up callbacks receive
                // it as the dialogue id.
                view.showDatePicker(
                    view.getString(2131951927),
                    min,
                    from,
                    presenter.getTimeZone(),
                    "end_time",
                )
            }
            else -> {
                // Does what case 2 does, but for the second option row.
                binding.secondOptionRow.editText.requestFocus()
                val imm = owner.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(binding.secondOptionRow.editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
