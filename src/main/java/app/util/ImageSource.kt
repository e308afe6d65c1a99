package app.util

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Downloads the picture at imageUrl into the image cache and emits the Uri of its file, which the
 * image viewer reads (kind 1: a room's picture). Disposing cancels the download; a failed download
 * reaches the subscriber as an error.
 */
class ImageSource(val context: Context, val imageUrl: String, val kind: Int) : SingleOnSubscribe<Uri> {
    override fun subscribe(emitter: SingleEmitter<Uri>) {
        val target = Glide.with(context.applicationContext).downloadOnly().load(imageUrl).submit()
        emitter.setCancellable { target.cancel(true) }
        try {
            emitter.onSuccess(Uri.fromFile(target.get()))
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
