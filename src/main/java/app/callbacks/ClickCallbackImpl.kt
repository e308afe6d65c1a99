package app.callbacks

import android.view.View

/** Passes a view's click on to the binding that owns it. */
class ClickCallbackImpl(private val callback: ClickCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onClick()
    }
}
