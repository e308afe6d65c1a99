/*
 * Runs one completion step of the startup presenter, chosen by data: 0 opens the main screen, 1
 * blanks the analytics identities and restarts DeskStartupActivity, 2 finishes a login, and 3 or
 * any other value finishes SSO. Each branch first clears the matching request holder on the
 * presenter, then changes the view or the view-state stack. Branches 2 and above drop finished
 * screen states from the top of presenter.viewStateStack before calling checkMagicLink, so that
 * the check sees the stack without them.
 */
package app.startup

import android.content.Context
import android.content.Intent
import analytics.setJwtUserName
import analytics.setAccessToken
import analytics.setGuid
import analytics.setUName
import analytics.setUser
import rx.DisposableHolder
import app.view.StartupView
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import io.reactivex.rxjava3.functions.Action

class StartupStateAction(private val presenter: AndroidStartupPresenter, private val data: Int) : Action {
    @Throws(Throwable::class)
    override fun run() {
        when (data) {
            0 -> {
                (presenter.openMainRequest.value as DisposableHolder).set(null)
                val screen = presenter.view as StartupView?
                if (screen != null) {
                    // Here the view must be a DeskStartupActivity; a null view skips opening the
                    // main screen.
                    screen as DeskStartupActivity
                    screen.openMainScreen()
                }
            }
            1 -> {
                setUser("")
                setGuid("")
                setAccessToken("")
                setUName("")
                setJwtUserName("")
                setUser("")
                (presenter.logoutRequest.value as DisposableHolder).set(null)
                val screen = presenter.view as StartupView?
                if (screen != null) {
                    val context = screen as Context
                    val restartIntent =
                        Intent(context, DeskStartupActivity::class.java)
                    // CLEAR_TOP removes the activities above an existing DeskStartupActivity in
                    // the task, so the restart does not stack on top of them.
                    restartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(restartIntent)
                }
            }
            2 -> {
                presenter.loginRequest.set(null)
                with(presenter) {
                    if (viewStateStack.isNotEmpty()) {
                        when (viewStateStack.peek()) {
                            is ProgressViewState -> {
                                viewStateStack.pop() as ProgressViewState
                            }
                        }
                    }
                }
                // The QR state is popped only if it is on top after the progress step: [QR,
                // Progress] loses both, while [Progress, QR] keeps Progress and loses only QR.
                with(presenter) {
                    if (viewStateStack.isNotEmpty()) {
                        when (viewStateStack.peek()) {
                            is QRCodeScannedCompleteViewState -> {
                                viewStateStack.pop() as QRCodeScannedCompleteViewState
                            }
                        }
                    }
                }
                presenter.checkMagicLink()
            }
            3 -> {
                presenter.ssoRequest.set(null)
                with(presenter) {
                    if (viewStateStack.isNotEmpty()) {
                        when (viewStateStack.peek()) {
                            is ProgressViewState -> {
                                viewStateStack.pop() as ProgressViewState
                            }
                        }
                    }
                }
                presenter.checkMagicLink()
            }
            else -> {
                presenter.ssoRequest.set(null)
                with(presenter) {
                    if (viewStateStack.isNotEmpty()) {
                        when (viewStateStack.peek()) {
                            is ProgressViewState -> {
                                viewStateStack.pop() as ProgressViewState
                            }
                        }
                    }
                }
                presenter.checkMagicLink()
            }
        }
    }
}
