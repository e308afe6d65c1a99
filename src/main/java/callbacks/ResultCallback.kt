package callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.ixrania.deskbooking.fragments.WebViewFragment

/** Hands the files picked in the chooser (null when cancelled) to the page that asked for them. */
internal class ResultCallback(val fragment: WebViewFragment, val kind: Int) : ActivityResultCallback<Array<Uri>?> {
    override fun onActivityResult(result: Array<Uri>?) {
        fragment.filePathCallback?.onReceiveValue(result)
        fragment.filePathCallback = null
    }
}
