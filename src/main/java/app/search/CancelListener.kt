package app.search

import android.widget.EditText
import io.reactivex.rxjava3.functions.Cancellable

class CancelListener(val v: EditText, val second: Int) : Cancellable {

    override fun cancel() {
        when (second) {
            0 -> {
                v.addTextChangedListener(null)
            }
            else -> {
                v.addTextChangedListener(null)
            }
        }
    }
}
