/*
 * Carries one startup presenter, an email string and a kind, and serves as the RxJava callback for
 * several startup steps. As a Consumer, kinds 0 to 2 handle successful results: the session check,
 * the preferences pair and the end of progress. Any other kind treats the value as a Throwable and
 * routes it to handleError. As a Function, it turns IllegalAccessException into a server-info
 * fetch and re-emits other errors. The kind must match what the stream emits, or the casts fail.
 */
package app.startup

import android.content.Intent
import rx.DisposableHolder as DisposableSlot
import app.model.Preferences
import app.prefs.AppPreferences
import schedulers.UiSchedulers
import schedulers.WorkerSchedulers
import app.view.StartupView
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import analytics.logError

// kind selects which startup step this handler serves.
class StartupStepHandler(val presenter: AndroidStartupPresenter, val email: String, val kind: Int) : Consumer<Any>, Function<Throwable, SingleSource<*>> {

    /**
     * Kind 3 ends the login progress animation on the error path. Every other kind unwinds a
     * server-connection attempt and shows an error message chosen by exception type.
     */
    fun handleError(error: Throwable) {
        val email = email
        var animationState: ProgressAnimationViewState? = null
        val self = presenter
        when (kind) {
            3 -> {
                // Empties progressDisposable, then renders a final animation frame only when a
                // ProgressAnimationViewState is on top; otherwise the view is left as it is.
                self.progressDisposable.replace(null)
                if (!self.viewStateStack.isEmpty()) {
                    val stack = self.viewStateStack
                    if (!stack.isEmpty() && stack.peek() is ProgressAnimationViewState) {
                        animationState = stack.peek() as ProgressAnimationViewState
                    }
                    if (animationState != null) {
                        val progressMessage: String = self.context.getString(R.string.login_progressbar_end_text)
                        // Differs from accept kind 2 only in the last argument, which is true here
                        // and false there.
                        self.renderViewState(ProgressAnimationViewState(progressMessage, false, email, true))
                    }
                }
            }
            else -> {
                // Empties the SSO request slot and removes a ProgressViewState from the top, so
                // the state underneath is rendered again.
                self.ssoRequest.replace(null)
                val stack = self.viewStateStack
                if (!stack.isEmpty() && stack.peek() is ProgressViewState) {
                    stack.pop()
                }
                self.renderViewState(self.viewStateStack.peek())
                val startupView = self.view as StartupView?
                if (startupView != null) {
                    val context = self.context
                    val message: String
                    // An UnknownHostException gives a message formatted with email. A timeout or a
                    // TLS handshake failure gives a fixed string. Anything else goes through
                    // getErrorMessage.
                    if (error is UnknownHostException) {
                        message = context.getString(2131952002, email)
                    } else if (error is SocketTimeoutException) {
                        message = context.getString(2131952005)
                    } else if (error is SSLHandshakeException) {
                        message = context.getString(2131951965)
                    } else {
                        val fallback: String = context.getString(2131952011)
                        message = self.getErrorMessage(error, fallback)
                        // The fallback comes back unchanged when no specific message was found.
                        if (message === fallback) {
                            // Only this last case is logged. The three recognised network errors,
                            // and any specific text from getErrorMessage, are shown without
                            // logging.
                            logError("AndroidStartupPresenter", "Failed to get system information.", error)
                        }
                    }
                    (startupView as DeskStartupActivity).showServerSelectionError(message)
                }
            }
        }
    }

    /**
     * The cast in each branch sets what the stream must emit: Preferences for kind 0, a Pair of
     * two Strings for kind 1, nothing read for kind 2, and a Throwable for any other kind.
     */
    override fun accept(result: Any) {
        val email = email
        var animationState: ProgressAnimationViewState? = null
        val self = presenter
        when (kind) {
                0 -> {
                    val prefs = result as Preferences
                    // With an empty session GUID the presenter loads configuration. With any other
                    // GUID, MainActivity opens with a fade and this activity finishes after the
                    // transition.
                    if ((prefs as AppPreferences).sessionGuid.length == 0) {
                        self.loadConfiguration()
                    } else {
                        val startupView = self.view as StartupView?
                        if (startupView != null) {
                            val activity = startupView as DeskStartupActivity
                            val intent = Intent(activity, MainActivity::class.java)
                            // The email field is what travels under the team_day_id extra.
                            intent.putExtra("team_day_id", email)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            activity.finishAfterTransition()
                        }
                    }
                    // Runs on both paths, emptying the SSO request slot once the branch above has
                    // acted.
                    self.ssoRequest.replace(null)
                }
                1 -> {
                    // Unpacks the Pair built by ServerPrefsHandler.prefsFunction, whose component
                    // order is sessionGuid then serverUrl.
                    val pair = result as Pair<*, *>
                    val sessionGuid = pair.component1() as String
                    val serverUrl = pair.component2() as String
                    (self.prefsDisposable.value as DisposableSlot).replace(null)
                    if (sessionGuid.length > 0) {
                        val startupView = self.view as StartupView?
                        if (startupView != null) {
                            val startupPresenter = (startupView as DeskStartupActivity).presenter as AndroidStartupPresenter
                            // The chain is started only when the migration slot reports no active
                            // work, so a repeat result during a run does not start a second chain.
                            if (!(startupPresenter.migrationDisposable.value as DisposableSlot).isActive()) {
                                val slot = startupPresenter.migrationDisposable.value as DisposableSlot
                                // Takes one Preferences value and maps it to the Triple Single
                                // from MigrationStateMapper. StartupActionHandler kind 2 turns
                                // that into a Completable, which runs on the worker scheduler and
                                // reports on the main scheduler.
                                val single = startupPresenter.preferencesObservable().singleOrError()
                                val mapper = MigrationStateMapper.migrationMapper as Function<Any, SingleSource<Any>>
                                val mapped = single.flatMap(mapper)
                                val migrationHandler = StartupActionHandler(startupPresenter, 2) as Function<Any, Completable>
                                val subscribed = mapped.flatMapCompletable(migrationHandler).subscribeOn(WorkerSchedulers.worker)
                                val scheduler = UiSchedulers.main()
                                val completable: Completable = subscribed.observeOn(scheduler)
                                val onComplete = StartupStateAction(startupPresenter, 0)
                                val onError = StartupActionHandler(startupPresenter, 6)
                                // CallbackCompletableObserver takes onError first, so
                                // StartupActionHandler kind 6 handles failure and
                                // StartupStateAction kind 0 handles completion.
                                val observer = CallbackCompletableObserver(onError, onComplete)
                                completable.subscribe(observer)
                                slot.replace(observer)
                            }
                        }
                    } else {
                        // Without a session, the server form is pushed only onto an empty stack.
                        // For example, an empty serverUrl with email "srv" gives
                        // ServerViewState("srv", true), and an empty email gives false.
                        if (self.viewStateStack.isEmpty()) {
                            val stack = self.viewStateStack
                            val server = if (serverUrl.length == 0) email else serverUrl
                            val prefilled = email.length > 0
                            stack.push(ServerViewState(server, prefilled))
                            self.renderViewState(self.viewStateStack.peek())
                        }
                        // Runs whether or not a push happened, so the current top is always
                        // rendered, and twice right after a push.
                        self.renderViewState(self.viewStateStack.peek())
                    }
                }
                2 -> {
                    // Handles the successful end of the progress animation with the same steps as
                    // handleError kind 3, except that the final argument is false.
                    self.progressDisposable.replace(null)
                    val stack = self.viewStateStack
                    if (!stack.isEmpty() && stack.peek() is ProgressAnimationViewState) {
                        animationState = stack.peek() as ProgressAnimationViewState
                    }
                    if (animationState != null) {
                        val progressMessage: String = self.context.getString(R.string.login_progressbar_end_text)
                        self.renderViewState(ProgressAnimationViewState(progressMessage, false, email, false))
                    }
                }
                3 -> {
                    // Kind 3 and unlisted kinds both cast the emitted value to Throwable before
                    // handing it to handleError.
                    handleError(result as Throwable)
                }
                else -> {
                    handleError(result as Throwable)
                }
        }
    }

    /**
     * Delegates every error it receives to recoverFromError.
     */
    override fun apply(throwable: Throwable): SingleSource<*> {
        return recoverFromError(throwable)
    }

    fun recoverFromError(throwable: Throwable): SingleSource<*> {
        val email = email
        val presenter = presenter
        // Only IllegalAccessException is recovered. The authorization_failed text with email
        // appended becomes the message for fetchServerInfo, whose result is returned. Any other
        // error is re-emitted unchanged through Single.error.
        return when (throwable) {
            is IllegalAccessException -> {
                val errorMessage = presenter.context.getString(R.string.authorization_failed) + email
                presenter.interactor.fetchServerInfo(presenter.context, errorMessage)
            }
            else -> Single.error<Any>(throwable)
        }
    }
}
