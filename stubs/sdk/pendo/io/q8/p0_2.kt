// Stand-in for a shrunk Pendo SDK helper (not served): q(view) is Pendo's hook on a posted view; this build runs no analytics, so there is nothing to record.
package sdk.pendo.io.q8

import android.view.View

object p0_2 {
    @JvmStatic
    fun q(view: View) {}
}
