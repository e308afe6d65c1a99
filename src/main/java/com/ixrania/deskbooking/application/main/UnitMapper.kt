/*
 * Rx mapper turning every dismissed-dialog action into the single shared DialogDismissedEvent
 * instance.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnDialogDismissedAction

object UnitMapper : Function<OnDialogDismissedAction, Any> {

    override fun apply(it: OnDialogDismissedAction) = DialogDismissedEvent.INSTANCE
}
