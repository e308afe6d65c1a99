package common

import android.content.DialogInterface

/**
 * Dismiss listener of MainActivity's location-permission notices (kind 1: background location,
 * 2: location, 3: background location refused); the notice asks nothing more of the user.
 */
class DismissListener(val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
