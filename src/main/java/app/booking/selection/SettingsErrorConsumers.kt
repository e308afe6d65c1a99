package app.booking.selection

import analytics.logError
import com.ixrania.deskbooking.application.settings.FragmentSettings
import io.reactivex.rxjava3.functions.Consumer

/**
 * The settings requests' error consumers: withText names the message of the failure, which is
 * logged and shown (progress hidden) while a settings view is attached.
 */
class SettingsErrorConsumers(private val presenter: AndroidSettingsPresenter) {

    fun withText(message: () -> Int): Consumer<Throwable> = Consumer { error ->
        val text = presenter.context.getString(message())
        logError("AndroidSettingsPresenter", text, error)
        (presenter.view as FragmentSettings?)?.apply {
            hideProgress()
            showError(text, "", error)
        }
    }
}
