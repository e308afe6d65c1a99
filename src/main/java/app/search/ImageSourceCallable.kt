package app.search

import android.net.Uri
import com.davemorrissey.labs.subscaleview.ImageSource
import java.util.concurrent.Callable

/**
 * Opens a downloaded image for the zoomable image views, off the main thread. The kind tells the
 * calling screens apart (1 a room's picture, 2 a floor plan); both read the image from its Uri.
 */
class ImageSourceCallable(val uri: Uri, val kind: Int) : Callable<ImageSource> {
    override fun call(): ImageSource = ImageSource.uri(uri)
}
