/*
 * Detaches a text watcher from an EditText when an Rx subscription is cancelled, so edits stop
 * reaching it; both second values do the same.
 */
package app.search

import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.rxjava3.functions.Cancellable

class CancelListener(val v: EditText, val watcher: TextWatcher, val second: Int) : Cancellable {

    override fun cancel() {
        when (second) {
            0 -> {
                v.removeTextChangedListener(watcher)
            }
            else -> {
                v.removeTextChangedListener(watcher)
            }
        }
    }
}
