package extensions

import app.model.Booking
import app.model.SampleData
import app.model.SelfCertificationData
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.SelfCertificationMainViewState
import io.reactivex.rxjava3.subjects.CompletableSubject

/** Dialogs the main screen opens on top of its current state. */
object DialogExtensions {

    /**
     * The self-certification dialog for [booking] at [locationId]. Once it is confirmed, a new
     * floor booking goes on (continueToFloorBooking), else the desk search (continueToDeskSearch).
     */
    fun showSelfCertification(
        presenter: AndroidMainPresenter,
        booking: Booking,
        locationId: Int,
        isNewBooking: Boolean = false
    ) {
        val state = SelfCertificationMainViewState(booking, emptyList(), SampleData.emptyBooking, false, false,
            SelfCertificationData("", ""), null, CompletableSubject.create(), locationId)
        presenter.selfCertLoader.set(state.selfCertificationSubject.subscribe({
            if (isNewBooking) presenter.continueToFloorBooking() else presenter.continueToDeskSearch()
        }, { }))
        presenter.navigationStack.push(state)
        presenter.showViewState(state)
    }
}
