/*
 * Unlike the other states, a plain class, so two instances compare by identity.
 */
package app.startup

import android.net.Uri
import app.ui.state.ScreenMarker

class SsoViewState(val ssoUri: Uri) : ScreenMarker
