package textinput

import android.widget.EditText
import app.search.SearchTextWatcher
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * The text of [input] as the user types it: every change emits the whole text (SearchTextWatcher),
 * and disposing the subscription stops watching the field. [kind] names the screen's field.
 */
class TextChangeSource(private val input: EditText, private val kind: Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val watcher = SearchTextWatcher(emitter)
        input.addTextChangedListener(watcher)
        emitter.setCancellable { input.removeTextChangedListener(watcher) }
    }
}
