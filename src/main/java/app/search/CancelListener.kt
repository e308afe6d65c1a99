package app.search

import android.widget.EditText

class CancelListener(val v: EditText, val second: Int) : D6.a_2 {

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
