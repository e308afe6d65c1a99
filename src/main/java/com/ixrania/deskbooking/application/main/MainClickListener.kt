package com.ixrania.deskbooking.application.main

import android.view.View

/**
 * A click with nothing behind it. Kind 1 is the room floor row of the settings, which rooms do not
 * need ("not required") and which stays hidden: the tap is taken there and nothing opens.
 */
class MainClickListener(val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) = Unit
}
