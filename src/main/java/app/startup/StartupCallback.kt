package app.startup

import com.ixrania.condeco.domain.Model.SSOToken
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

/**
 * Steps of the SSO sign-in that starts from a redirect's code; [kind] picks the step. Kind 0 signs
 * in with the exchanged tokens; kind 3 ends a failed sign-in: the request and the progress go, the
 * state beneath is shown again with the error's message.
 */
class StartupCallback(val presenter: AndroidStartupPresenter, val kind: Int) : Function<Any, Completable>, Consumer<Throwable> {

    override fun apply(token: Any): Completable =
        presenter.sessionManager().loginWithSso(token as SSOToken, Locale.getDefault().toLanguageTag(), false, false)

    override fun accept(error: Throwable) {
        presenter.ssoRequest.replace(null)
        val stack = presenter.viewStateStack
        if (!stack.isEmpty() && stack.peek() is ProgressViewState) {
            stack.pop()
        }
        if (!stack.isEmpty()) {
            presenter.renderViewState(stack.peek())
        }
        val view = presenter.view as DeskStartupActivity? ?: return
        val context = presenter.context
        view.showError(presenter.getErrorMessage(error, context.getString(R.string.text_message_mobile_sso_failed)))
    }
}
