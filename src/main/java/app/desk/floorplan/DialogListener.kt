/*
 * Turns dialogue results and dismissals into calls on one of three owners, picked by kind: the
 * desk container, the settings fragment or the startup activity. Each callback first switches on
 * kind and then on the dialogue id string. An id with no branch does nothing. The owner is cast
 * only when a branch needs it, and its presenter is fetched with presenter.get() and cast to the
 * concrete presenter type, so kind, owner and presenter all have to match the screen that showed
 * the dialogue. Settings branches change the presenter's screenStack directly, while the desk
 * branch pushes onto viewStates and then shows the new top.
 */
package app.desk.floorplan

import android.os.Bundle
import analytics.sendLoginEvent
import app.booking.selection.AndroidSettingsPresenter
import app.booking.selection.SettingsOptionsViewState
import app.startup.AndroidStartupPresenter
import app.startup.MigrationStateMapper
import app.startup.ServerPrefsHandler
import app.ui.state.DeskAction
import com.ixrania.deskbooking.application.desk.FragmentSoldeRixContainer
import com.ixrania.deskbooking.application.main.MainBackNavigator
import com.ixrania.deskbooking.application.settings.FragmentSettings
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import compat.PermissionRequester
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentUtils
import schedulers.MainScheduler
import solderix.SelectDeskPresenter

/**
 * owner is cast according to kind: 0 is FragmentSoldeRixContainer, 1 is FragmentSettings, and
 * anything else is DeskStartupActivity. A mismatch throws ClassCastException.
 */
class DialogListener(
    val owner: Any,
    val kind: Int
) : BookingDialogueListener, BookingDialogueCancelListener {

    /**
     * A result is acted on only by the settings owner, for two ids, and by the startup activity,
     * for one id. The kind 0 branch takes no action.
     */
    override fun onDialogueResult(bundle: Bundle?, dialogueId: String) {
        when (kind) {
            0 -> dialogueId == "alert_not_enough_workspaces_dialog"
            1 -> {
                // Confirming the message dialogue saves the settings through the presenter.
                if (dialogueId == "message") {
                    ((owner as FragmentSettings).presenter.get() as AndroidSettingsPresenter).saveSettings()
                } else if (dialogueId == "defaults_settings") {
                    val presenter = (owner as FragmentSettings).presenter.get() as AndroidSettingsPresenter
                    val size = presenter.screenStack.size
                    // Acts only when more than one screen is stacked, so the bottom screen is
                    // never popped. Example: on [A, options state] the options state is popped and
                    // A is rendered. On [A, B], where B is not an options state, nothing is popped
                    // and B is rendered again. With one screen nothing is rendered.
                    if (size > 1) {
                        if (presenter.screenStack.isNotEmpty() && presenter.screenStack.peek() is SettingsOptionsViewState)
                            presenter.screenStack.pop()
                        presenter.renderState(presenter.screenStack.peek())
                    }
                }
            }
            else -> {
                if (dialogueId == "dialog_camera_permission") {
                    // Asks for the camera permission again on behalf of the startup activity,
                    // passing the request code as given.
                    PermissionRequester.requestPermissions(
                        owner as DeskStartupActivity,
                        arrayOf("android.permission.CAMERA"),
                        438
                    )
                }
            }
        }
    }

    /**
     * Dismissal is where most of the work happens: the desk owner reacts to one id, the settings
     * owner to one, and the startup activity to five.
     */
    override fun onDialogueDismissed(dialogueId: String) {
        when (kind) {
            0 -> {
                if (dialogueId == "alert_not_enough_workspaces_dialog") {
                    val presenter =
                        (owner as FragmentSoldeRixContainer).presenter.get() as SelectDeskPresenter
                    val backStack = presenter.viewStates
                    if (backStack.isNotEmpty()) {
                        // Only a DeskViewState on top is used. Any other top state leaves the
                        // screen unchanged, and so does an empty stack, which the outer check
                        // already excludes.
                        val state = if (backStack.isNotEmpty() && backStack.peek() is DeskViewState) {
                            backStack.peek() as DeskViewState
                        } else {
                            null
                        }
                        if (state != null) {
                            // The title text is read from a string resource through the
                            // presenter's context.
                            val title = presenter.context.getString(2131952678)
                            val chosenFloor = state.floor
                            val dates = state.selectedSlots
                            val chosenDesks = state.selectedDesks
                            val chosenMembers = state.selectedMembers

                            // The new title state goes on top of the desk state, which stays below
                            // it on the stack. It carries the same desks, members, floor and
                            // slots, with false as the last argument.
                            backStack.push(
                                NorteVexTitleViewState(
                                    chosenDesks,
                                    title,
                                    chosenMembers,
                                    chosenFloor,
                                    dates,
                                    false
                                )
                            )

                            // Shows the state just pushed, which is now the top of the back stack.
                            presenter.showState(backStack.peek())
                        }
                    }
                }
            }
            1 -> {
                if (dialogueId == "message") {
                    (((owner as FragmentSettings).presenter.get() as AndroidSettingsPresenter).view as DeskAction?)?.let {
                        val mainBackNavigator =
                            FragmentUtils.findCallback(it as FragmentSettings, MainBackNavigator::class)

                        mainBackNavigator?.navigateBack()
                    }
                }
            }
            else -> {
                // Each startup dialogue id reacts to dismissal in its own way. The error dialogue
                // goes back to the magic link screen, the root access dialogue closes the activity
                // with finishAffinity, and the camera dialogue turns the torch off. Any other id
                // does nothing.
                when (dialogueId) {
                    "fragment_profile_mismatch" -> {
                        ((owner as DeskStartupActivity).presenter.get() as AndroidStartupPresenter)
                            .run {
                                // Logs a login event with fixed texts for the profile mismatch,
                                // then has the same presenter load its configuration again.
                                sendLoginEvent(
                                    fromScreen = "onProfileMismatchDetected DeskStartup",
                                    method = "ProfileMismatch",
                                    userEmail = "user profile mismatched"
                                )

                                loadConfiguration()
                            }
                    }
                    "server_version_warning" -> {
                        val presenter =
                            (owner as DeskStartupActivity).presenter.get() as AndroidStartupPresenter
                        // Items from remoteObservable reach ServerPrefsHandler.warningConsumer on
                        // the main thread, and errors go to MigrationStateMapper.errorLogger.
                        val disposable = presenter.remoteObservable
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(ServerPrefsHandler.warningConsumer, MigrationStateMapper.errorLogger)
                        // The subscription is kept in the presenter's disposables, so its lifetime
                        // is tied to that presenter rather than to this listener.
                        presenter.disposables.add(disposable)
                    }
                    "error_message_dialog" -> {
                        ((owner as DeskStartupActivity).presenter.get() as AndroidStartupPresenter).backToMagicLink()
                    }
                    "error_root_access_detected" -> {
                        (owner as DeskStartupActivity).finishAffinity()
                    }
                    "dialog_camera_permission" -> {
                        ((owner as DeskStartupActivity).presenter.get() as AndroidStartupPresenter).disableTorch()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
