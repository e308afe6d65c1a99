/*
 * Handles the outcome of a self-certification request for the main presenter. Kind 1 receives
 * SelfCertificationData; any other kind receives a Throwable. On success it clears the pending
 * accept request, hides progress, shows a certification dialog at most once, and stores the data
 * in the newest self-certification state on the navigation stack. It then starts a booking
 * verification whose results go to two MainPresenterHandler instances. On failure it clears
 * loaders, reports the error by type, pops a self-certification state from the top of the stack
 * and sends the error to the view state's subject.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle
import schedulers.IoScheduler
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.deskbooking.fragments.FragmentCertificationDialog
import rx.DisposableHolder
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.concurrent.CancellationException
import analytics.Logger
import schedulers.MainScheduler
import app.model.SelfCertificationData

/**
 * Kind 1 is the success path. Kind 0 and any other value are error paths; 0 releases the
 * delete-booking loader instead of the self-certification loaders.
 */
class MainPresenterCallback2(
        private val presenter: AndroidMainPresenter,
        private val state: SelfCertificationMainViewState,
        private val kind: Int,
) : Consumer<Any?> {

	override fun accept(t: Any?) {
		when (kind) {
			1->handleSuccess(t as SelfCertificationData)
			else->handleError(t as Throwable)
		}
	}



	private fun handleSuccess(data: SelfCertificationData) {
		// release the pending request and hide the progress dialog
		with(presenter.selfCertAcceptLoader.value as DisposableHolder) { set(null) }
		val view = presenter.view
		if (view != null) {
			(view as MainActivity).dismissProgressDialog()
		}

		// show the self certification dialog unless it is already shown
		val currentView = presenter.view
		if (currentView != null) {
			val message = data.selfCertificationContent
			val activity = currentView as MainActivity
			// The tag lookup keeps a second dialog from opening while one with the same tag is
			// already attached.
			if (activity.supportFragmentManager.findFragmentByTag("fragment_dlg_self_certify") == null) {
				val fragmentManager = activity.supportFragmentManager
				val title = activity.getString(2131952595)
				val positiveText = activity.getString(2131951848)
				val negativeText = activity.getString(android.R.string.cancel)
				if (fragmentManager.findFragmentByTag("fragment_dlg_self_certify") == null) {
					val bundle = Bundle()
					bundle.putInt("arg_layout_id", 2131558535)
					bundle.putCharSequence("arg_message", message)
					bundle.putCharSequence("arg_title", title)
					bundle.putCharSequence("arg_sub_title", "")
					bundle.putCharSequence("arg_positive", positiveText)
					bundle.putCharSequence("arg_negative", negativeText)
					bundle.putBundle("arg_caller_args", null)
					val dialog = FragmentCertificationDialog()
					dialog.arguments = bundle
					dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2132018043)
					// A non-cancellable dialog ignores back presses and outside touches, so only
					// its buttons close it.
					dialog.isCancelable = false
					dialog.show(fragmentManager, "fragment_dlg_self_certify")
				}
			}
		}

		// update the navigation stack
		val stack = presenter.navigationStack
		// indexOfLast picks the newest matching state. If the stack has none, navigation is left
		// untouched.
		val found: Pair<Int, SelfCertificationMainViewState>? = if (!stack.isEmpty()) {
			val stateIdx = stack.indexOfLast { subj -> subj is SelfCertificationMainViewState }
			if (stateIdx >= 0) Pair(stateIdx, stack[stateIdx] as SelfCertificationMainViewState) else null
		} else {
			null
		}
		if (found != null) {
			val (stateIdx, navState) = found
			val isStackTop = stack.peek() === navState
			// The copy attaches the new data, resets confirmation to false and clears any earlier
			// certification.
			stack[stateIdx] = navState.copy(
					selfCertificationConfirmed = false,
					selfCertificationData = data,
					selfCertification = null,
			)
			if (isStackTop) {
				stack[stateIdx] = navState.copy(
						selfCertificationConfirmed = false,
						selfCertificationData = data,
						selfCertification = null,
				)
			}
		}

		// start the follow-up request unless one is already running
		val locationId = this.state.locationId
		val acceptLoader = presenter.selfCertAcceptLoader
		// isRunning keeps a second verification from starting while the holder reports one in
		// flight. The new observer is then stored in the holder.
		if (!(acceptLoader.value as DisposableHolder).isRunning) {
			val holder = acceptLoader.value as DisposableHolder
			val subscribed = presenter.bookingRepository.verifyBooking(locationId).subscribeOn(IoScheduler.scheduler)
			val scheduler = MainScheduler.get()
			val single = subscribed.observeOn(scheduler)
			// Verification runs on the IO scheduler and delivers on the main thread, going to
			// handler 8 on success and handler 9 on error.
			val observer = ConsumerSingleObserver<Any>(MainPresenterHandler(presenter, 8), MainPresenterHandler(presenter, 9))
			single.subscribe(observer)
			holder.set(observer)
		}
	}

	private fun handleError(e: Throwable) {
		// Kind 0 handles a failed delete-booking request; any other kind handles a failed
		// self-certification.
		when (kind) {
			0 -> {
				// release the pending request
				with(presenter.deleteBookingLoader.value as DisposableHolder) { set(null) }
				val view = presenter.view
				// With no attached view, nothing else happens here: no dialog dismissal, no stack
				// change and no subject error.
				if (view != null) {
					val activity = view as MainActivity
					activity.dismissProgressDialog()

					// show the error
					if (e !is NoNetworkException && e !is CancellationException
							&& e !is SessionExpiredException && e !is AccountSuspendedException) {
						when (e) {
							is ProfileMismatchException -> activity.showProfileMismatch("self certification confirmed MainActivity")
							is ServerErrorException -> Logger.error("AndroidMainPresenter", "Delete booking failed. Invalid server reply.", e)
							else -> Logger.error("AndroidMainPresenter", "Failed to delete a booking", e)
						}
					}

					// update the navigation stack
					val stack = presenter.navigationStack
					// Only a self-certification state on top of the stack is removed; one deeper
					// in the stack stays.
					if (!stack.isEmpty() && stack.peek() is SelfCertificationMainViewState) {
						stack.pop()
					}

					// signal the view state
					state.selfCertificationSubject.onError(e)
				}
			}
			else -> {
				// release the pending requests
				with(presenter.selfCertAcceptLoader.value as DisposableHolder) { set(null) }
				// Both the accept holder and the certification loader holder are emptied on this
				// path.
				presenter.selfCertificationLoader().set(null)
				val view = presenter.view
				if (view != null) {
					val activity = view as MainActivity
					activity.dismissProgressDialog()

					// show the error
					if (e !is NoNetworkException && e !is CancellationException) {
						// Here session-expired and account-suspended errors log the user out,
						// while no-network and cancellation errors stay silent.
						if (e !is SessionExpiredException && e !is AccountSuspendedException) {
							when (e) {
								is ProfileMismatchException -> activity.showProfileMismatch("onSelfCertification MainActivity")
								is ServerErrorException -> Logger.error("AndroidMainPresenter", "Self certification failed. Invalid server reply.", e)
								else -> Logger.error("AndroidMainPresenter", "Failed to Self certify", e)
							}
						} else {
							activity.logOut("onSelfCertification MainActivity")
						}
					}

					// update the navigation stack
					val stack = presenter.navigationStack
					if (!stack.isEmpty() && stack.peek() is SelfCertificationMainViewState) {
						stack.pop()
					}

					// signal the view state
					state.selfCertificationSubject.onError(e)
				}
			}
		}
	}

}
