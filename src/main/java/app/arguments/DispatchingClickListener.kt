/*
 * Routes one View click to one of fourteen actions picked by caseId: 0 to 12, plus a default
 * branch for any other value. Each branch casts source and payload to the types it expects, so a
 * wrong pairing throws ClassCastException at click time. Many branches find a listener or
 * presenter through a DialogueHost lookup on the parent fragment or activity, and do nothing when
 * the lookup returns null. Branches 0 and 11 run RxJava work on the IO scheduler and deliver
 * results on the main scheduler. They add each subscription to the presenter's disposables, so
 * disposing that container ends the work.
 */
package app.arguments

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.booking.selection.AndroidSettingsPresenter
import app.colleagues.CreateTeamsPresenter
import app.ui.listeners.EditBookingPresenter
import app.databinding.FormBinding
import app.databinding.LoginFormBinding
import app.databinding.SearchBarBinding2
import app.databinding.SurfaceBindingBase
import app.ui.listeners.BookingEditPresenter
import dialogue.DialogueHost
import utils.FragmentFinder.findParent
import schedulers.MainScheduler
import app.model.Room
import app.model.RoomInfo
import app.model.SampleData
import app.model.UserOfficeRecords
import schedulers.IoScheduler
import app.search.SearchResultViewState as ActiveBookingState
import app.search.BookingCountryHandler
import app.search.BookingCreatedDialogueListener
import app.search.BookingMapper
import app.search.CreateBookingCallback
import app.search.CreateBookingPresenter
import app.search.RoomInfoViewState as NestedBookingState
import app.search.ResultDispatcher
import app.startup.AndroidStartupPresenter
import app.startup.LoginModule
import app.startup.ProgressViewState
import app.startup.StartupActionHandler
import app.startup.StartupStateAction
import app.ui.state.ColleagueBookingsViewState
import app.ui.state.OnAddColleagueOperationAction
import app.ui.state.OnEditToolBarAction
import app.ui.state.OnRemoveColleagueOperationAction
import app.ui.state.OnRemoveTeamMemberOperationAction
import app.ui.state.Options
import app.ui.state.SettingsContract
import app.ui.state.ShowDeskCalenderView
import app.ui.state.ShowRoomCalenderView
import app.ui.state.ShowNorteVexCalenderView
import app.ui.state.ShowTeamsViewState
import utils.FragmentFinder.find
import utils.FragmentFinder.hideKeyboard
import com.bumptech.glide.c_2
import com.ixrania.condeco.application.dialogue.FragmentMeetingTitleDialogue
import com.ixrania.condeco.application.dialogue.FragmentMessageDialogue
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.createbooking.FragmentImage
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.BookingStackPusher
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import com.ixrania.deskbooking.application.main.FragmentWFHBookings
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter
import com.ixrania.deskbooking.application.qrscanner.QrDetectionProcessor
import com.ixrania.deskbooking.application.settings.FragmentSettings
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.ixrania.deskbooking.application.startup.LoginFragment
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import dialogue.callbacks.BookingDialogueListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.regex.Pattern

/**
 * Click handler shared by several screens; [caseId] selects the action to run.
 */
class DispatchingClickListener(val caseId: Int, val source: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(element: View) {
        // Only one branch runs per click, and caseId is fixed at construction, so each listener
        // instance always does the same action.
        when (caseId) {
            0 -> {
                val binding = source as SearchBarBinding2
                val dialog = payload as FragmentMeetingTitleDialogue
                // The keyboard is hidden and the dialog dismissed before the lookup, so both
                // happen even when no listener is found or the tag does not match.
                hideKeyboard(binding.input)
                dialog.dismiss()
                // The lookup tries the dialog's parent fragment and then its activity. A null
                // result skips the whole booking flow silently.
                val dispatcher = find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity))
                val listener = dispatcher?.resolve(BookingCreatedDialogueListener::class) as BookingCreatedDialogueListener?
                if (listener != null) {
                    // A null tag becomes an empty string, which never equals "booking_title", so
                    // untagged dialogs create no booking.
                    val dialogueId = dialog.tag ?: ""
                    val title = binding.input.editableText
                    val favoured = dialog.favoured
                    // The title is read as the live editable text of the input, not a copy taken
                    // at this point.
                    if (dialogueId == "booking_title") {
                        val presenter = listener.fragment.presenter as CreateBookingPresenter
                        val disposables = presenter.disposables
                        // Once the container is disposed, the presenter is treated as finished, so
                        // no progress is shown and no work is started.
                        if (!disposables.isDisposed()) {
                            val view = presenter.view
                            if (view != null) {
                                val room = presenter.selectedRoom
                                val context = presenter.context
                                // With no room selected, a message is shown and no request is
                                // made.
                                if (room == null) {
                                    val message = context.getString(2131952772)
                                    (view as FragmentCreateBooking).showMessage(message)
                                } else {
                                    // The progress text depends on the room's recentlyBooked flag:
                                    // true picks the first string, false picks the second.
                                    val message = if (room.recentlyBooked) {
                                        context.getString(2131952543)
                                    } else {
                                        context.getString(2131951857)
                                    }
                                    (view as FragmentCreateBooking).showProgress(message, true)
                                    // The booking state is used only if it is a
                                    // SearchResultViewState. If it is a RoomInfoViewState, its
                                    // previousState is used, but only when that previous state is
                                    // itself a SearchResultViewState.
                                    val state = presenter.bookingState
                                    // The active state may also sit inside a nested state.
                                    val active = (state as? ActiveBookingState)
                                        ?: ((state as? NestedBookingState)?.previousState as? ActiveBookingState)
                                    // If neither form gives an active state, the progress shown
                                    // above stays and no request is made.
                                    if (active != null) {
                                        // Each item from the booking stream is mapped through
                                        // BookingMapper on the IO scheduler. Results then reach
                                        // ResultDispatcher on the main scheduler, and errors reach
                                        // CreateBookingCallback.
                                        disposables.add(
                                            presenter.bookingStream
                                                .flatMap(BookingMapper(active, room, title, presenter, favoured, 0) as Function<Any, Observable<Any>>)
                                                .subscribeOn(IoScheduler.scheduler)
                                                .observeOn(MainScheduler.get())
                                                .subscribe(
                                                    ResultDispatcher(0, presenter, active, room),
                                                    CreateBookingCallback(presenter, 13)
                                                )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val dialog = source as FragmentMessageDialogue
                val tag = payload as String
                // The dialog is dismissed first, then its payload tag is passed on with a null
                // first argument. With no BookingDialogueListener found, only the dismissal
                // happens.
                dialog.dismiss()
                val dispatcher = find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity))
                val listener = dispatcher?.resolve(BookingDialogueListener::class) as BookingDialogueListener?
                listener?.onDialogueResult(null, tag)
            }
            2 -> {
                val docViewId = source as FragmentImage
                val url = payload as String
                // The payload URL goes to openDocument only when a BookingCountryHandler is found
                // through the image fragment's parent or activity.
                val dispatcher = find(DialogueHost::class, listOf(docViewId.parentFragment, docViewId.activity))
                val listener = dispatcher?.resolve(BookingCountryHandler::class) as BookingCountryHandler?
                listener?.openDocument(url)
            }
            3 -> {
                val binding = source as FragmentViewEditBooking
                val roomInfo = payload as RoomInfo
                // Branches 3 and 4 both cast the same fragment's presenter, to
                // EditBookingPresenter and BookingEditPresenter, so that presenter must implement
                // whichever type the chosen branch uses.
                val presenter = binding.presenter as EditBookingPresenter
                presenter.selectRoom(roomInfo.room)
            }
            4 -> {
                val binding = source as FragmentViewEditBooking
                val room = payload as Room
                val presenter = binding.presenter as BookingEditPresenter
                // Both boolean flags are passed as false.
                presenter.loadRoomDetails(room, false, false)
            }
            5 -> {
                val viewState = source as Options
                val fragment = payload as FragmentSearchWorkspace
                // The calendar is chosen by the enum's ordinal position, not its name. Ordinal 2
                // opens the desk calendar, 3 opens the third calendar, and any other value, for
                // example 0, opens the room calendar. Reordering the enum therefore changes which
                // calendar opens.
                when (viewState.selectedBookingType.ordinal) {
                    2 -> {
                        (fragment.presenter as SearchWorkspacePresenter).dispatch(ShowDeskCalenderView.INSTANCE)
                    }
                    3 -> {
                        (fragment.presenter as SearchWorkspacePresenter).dispatch(ShowNorteVexCalenderView.INSTANCE)
                    }
                    else -> {
                        (fragment.presenter as SearchWorkspacePresenter).dispatch(ShowRoomCalenderView.INSTANCE)
                    }
                }
            }
            6 -> {
                val frag = source as FragmentWFHBookings
                val data = payload as UserOfficeRecords
                // The BookingStackPusher comes from the fragment's parent chain. It is given the
                // empty sample desk booking, an empty list and the record's location ID. Nothing
                // is pushed when no such parent exists.
                val factory = findParent(frag, BookingStackPusher::class)
                factory?.pushBooking(SampleData.emptyDeskBooking, emptyList(), data.locationID)
            }
            7 -> {
                val fragment = source as FragmentSettingsOptions
                val link = payload as String
                // Only the parent fragment is searched here, not the activity. The resolved
                // SettingsContract is cast to AndroidSettingsPresenter.
                val dispatcher0 = find(DialogueHost::class, listOf(fragment.parentFragment))
                val settingsPresenter = dispatcher0?.resolve(SettingsContract::class) as AndroidSettingsPresenter?
                settingsPresenter?.let {
                    // The confirm dialog opens only when the presenter's view is a
                    // FragmentSettings. The link is passed between the two resource strings.
                    val view0 = it.view
                    (view0 as FragmentSettings?)?.showConfirmDialog(it.context.getString(2131951837), link, it.context.getString(2131952443))
                }
            }
            8 -> {
                val binding0 = source as LoginFormBinding
                val activity = payload as DeskStartupActivity
                hideKeyboard(binding0.root)
                val loginBtmInputLayout = binding0.inputLayout
                // A missing EditText gives the text "null" after toString, which then fails the
                // address check below.
                val loginText = loginBtmInputLayout.editText?.text.toString().trim()
                if (TextUtils.isEmpty(loginText) || !Pattern.compile(".+@.+\\.[a-z]+").matcher(loginText).matches()) {
                    // The error icon is cleared so the layout shows only the message text.
                    loginBtmInputLayout.isErrorEnabled = true
                    loginBtmInputLayout.errorIconDrawable = null
                    loginBtmInputLayout.error = activity.getString(2131951963)
                } else {
                    (activity.presenter as AndroidStartupPresenter).sendMagicLink(loginText)
                }
            }
            9 -> {
                val activity = source as DeskStartupActivity
                val address = payload as String
                (activity.presenter as AndroidStartupPresenter).sendMagicLink(address)
            }
            10 -> {
                val binding1 = source as SurfaceBindingBase
                val activity = payload as DeskStartupActivity
                // Both buttons are hidden and the title is changed before the permission check, so
                // the screen changes even when the camera cannot start.
                binding1.cancelButton.visibility = View.GONE
                binding1.actionButton.visibility = View.GONE
                binding1.titleText.text = activity.getString(2131952458)
                // Without camera permission, the branch ends after updating the UI. No camera
                // start or QR listener is set up.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    activity.cameraSource?.start(binding1.surfaceView.holder)
                    activity.qrScanListenerHolder?.let {
                        val processor = QrDetectionProcessor(it, activity, 1)
                        // The new QrDetectionProcessor is assigned while holding the holder's
                        // lock, so any code that synchronizes on that lock sees the old or new
                        // listener, never a partial change.
                        synchronized(it.lock) {
                            it.listener = processor
                        }
                    }
                }
            }
            11 -> {
                val binding2 = source as FormBinding
                val fragment = payload as LoginFragment
                hideKeyboard(binding2.root)
                // The login dialog closes before credentials are read. The bindings are still read
                // afterwards, so they must stay valid past dismissal.
                fragment.dismiss()
                val dispatcher1 = find(DialogueHost::class, listOf(fragment.parentFragment, fragment.activity))
                val module = dispatcher1?.resolve(LoginModule::class) as LoginModule?
                if (module != null) {
                    val username = binding2.loginEmail.text.toString()
                    val password = binding2.loginPassword.text.toString()
                    val presenter = module.activity.presenter as AndroidStartupPresenter
                    val context = presenter.context
                    // When this check returns false, an error is shown (if a view exists) and no
                    // login request is made.
                    if (!c_2.l(context)) {
                        val view = presenter.view
                        if (view != null) {
                            val message = context.getString(2131951983)
                            (view as DeskStartupActivity).showError(message)
                        }
                    } else if (!presenter.disposables.isDisposed()) {
                        // A progress state is pushed onto the view-state stack and rendered before
                        // the request starts, so progress appears right away.
                        val pushed = presenter.viewStateStack.push(ProgressViewState(context.getString(2131951685)))
                        presenter.renderViewState(pushed)
                        // The domain is the text of the literal before ".domain". The "00000"
                        // fallback would apply only if the marker were missing, and the literal
                        // always contains it.
                        val domain = "com.ixrania.condeco.domain".substringBefore(".domain", "00000")
                        // The login result is turned into a Completable by StartupActionHandler on
                        // the IO scheduler. Completion goes to StartupStateAction and errors to a
                        // second StartupActionHandler, both on the main scheduler.
                        presenter.disposables.add(
                            presenter.loginRepository.loginWithCredentials(context, username, password, domain)
                                .flatMapCompletable(StartupActionHandler(presenter, 3) as io.reactivex.rxjava3.functions.Function<Any?, Completable>)
                                .subscribeOn(IoScheduler.scheduler)
                                .observeOn(MainScheduler.get())
                                .subscribe(StartupStateAction(presenter, 4), StartupActionHandler(presenter, 7))
                        )
                    }
                }
            }
            12 -> {
                val viewState = source as ColleagueBookingsViewState
                val frag = payload as FragmentCreateTeams
                // Existing members get the remove action and others get the add action, so one
                // button acts as a toggle.
                if (viewState.isAlreadyTeamMember) {
                    (frag.presenter as CreateTeamsPresenter).dispatch(OnRemoveColleagueOperationAction.instance)
                } else {
                    (frag.presenter as CreateTeamsPresenter).dispatch(OnAddColleagueOperationAction.instance)
                }
            }
            else -> {
                // The default branch covers every caseId outside 0 to 12. When toggleMenuItem is
                // false, it dispatches the edit-toolbar action, and when true, the
                // remove-team-member action.
                val viewState = source as ShowTeamsViewState
                val frag = payload as FragmentCreateTeams
                if (!viewState.toggleMenuItem) {
                    (frag.presenter as CreateTeamsPresenter).dispatch(OnEditToolBarAction.instance)
                } else {
                    (frag.presenter as CreateTeamsPresenter).dispatch(OnRemoveTeamMemberOperationAction.instance)
                }
            }
        }
    }
}
