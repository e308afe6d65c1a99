package callbacks

import androidx.activity.result.ActivityResultCallback
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.MainActivity

/**
 * Kind 8 gets the answer to the notification permission request: the current status is refreshed
 * whether or not notifications were allowed, as it is when no request was needed.
 */
class ResultCallbacks(val activity: MainActivity, val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        (activity.presenter as AndroidMainPresenter).refreshCurrentStatus()
    }
}
