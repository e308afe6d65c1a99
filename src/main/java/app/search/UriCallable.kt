package app.search

import android.net.Uri
import com.davemorrissey.labs.subscaleview.ImageSource
import java.util.concurrent.Callable

/** The image viewer's source for a downloaded picture's Uri (kind 0: a room picture). */
class UriCallable(val uri: Uri, val kind: Int) : Callable<ImageSource> {
    override fun call(): ImageSource = ImageSource.uri(uri)
}
