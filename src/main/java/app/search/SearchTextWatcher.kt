package app.search

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Pushes the whole current text into the emitter as a String on every change; the before and after
 * callbacks do nothing.
 */
class SearchTextWatcher(val querySubject: ObservableEmitter<Any>) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
        querySubject.onNext(query.toString())
    }

    override fun afterTextChanged(editable: Editable) {

    }
}
