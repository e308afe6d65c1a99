/*
 * Bundles several Glide extension points into one object whose integer kind picks how their shared
 * methods behave: which model loader build returns, whether media sources read a ByteBuffer or a
 * file descriptor, and which resource type encode writes. The disk cache keeps nothing, while
 * build hands back a DiskCacheAdapter. Each lifecycle listener is started as soon as it is added.
 * A companion adds static helpers for a window specification check, a saved-state controller and a
 * date picker dialogue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.media

import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.window.core.SpecificationComputer.VerificationMode
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.ixrania.condeco.application.dialogue.FragmentCustomDatePickerDialogue
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Date

// kind selects which of the combined behaviours the shared methods perform.
class MediaResourceAdapter(var kind: Int) :
    DiskCache.Factory, DiskCache, GlideExecutor.UncaughtThrowableStrategy, ModelLoaderFactory<Any, Any>, FileLoader.FileOpener<ParcelFileDescriptor>,
    ResourceEncoder<Any>, Lifecycle, Downsampler.DecodeCallbacks {

    /**
     * Releases the descriptor that open returned; FileLoader pairs the two calls, so skipping this
     * would leak the file handle.
     */
    @Throws(IOException::class)
    override fun close(data: ParcelFileDescriptor) = with(data) { close() }
    /**
     * Kind 11 gives a FileLoader that uses this object's open and close, kind 15 a StringLoader
     * over the factory's Uri-to-descriptor loader, and any other kind, e.g. 0, a UrlLoader over
     * the GlideUrl-to-stream loader.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> =
        when (kind) {
            11 -> FileLoader(this) as ModelLoader<Any, Any>
            15 -> with (factory.build(Uri::class.java, ParcelFileDescriptor::class.java)) { StringLoader(this) as ModelLoader<Any, Any> }
            else -> with (factory.build(GlideUrl::class.java, InputStream::class.java)) { UrlLoader(this) as ModelLoader<Any, Any> }
        }

    // Unrecognised kinds fall back to 0.
    constructor(type: Int, placeholder: Int): this(
        when (type) {
            // Only the listed types keep their value, so type 27 yields kind 27 but type 11 yields
            // 0; this constructor therefore never sets the kinds 11, 12, 15 or 18 that the
            // branching methods test.
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            27 -> 27
            28 -> 28
            29 -> 29
            else -> 0
        })

    @Throws(FileNotFoundException::class)
    override fun open(file: File): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getDataClass() = ParcelFileDescriptor::class.java
    override fun teardown() = Unit
    fun registerSelf(activity: Activity) = Unit
    override fun build(): DiskCache = DiskCacheAdapter()
    /**
     * Calls onStart at once, so a listener added here acts as started; nothing here calls onStop
     * on it, and removeListener keeps no record to undo.
     */
    override fun addListener(owner: LifecycleListener) = owner.onStart()
    override fun removeListener(owner: LifecycleListener) = Unit
    override fun getEncodeStrategy(options: Options) = EncodeStrategy.SOURCE
    override fun put(g: Key, j: DiskCache.Writer) = Unit
    /**
     * Returning null makes every lookup a miss, and put never invokes its writer, so nothing
     * reaches disk.
     */
    override fun get(g: Key): File? = null
    override fun clear() = Unit
    override fun delete(g: Key) = Unit
    override fun onObtainBounds() = Unit
    /**
     * Level 6 is Log.ERROR; the throwable is only logged, not rethrown.
     */
    override fun handle(e: Throwable) { if (Log.isLoggable("GlideExecutor", 6)) { Log.e("GlideExecutor", "Request threw uncaught throwable", e) } }

    /**
     * Kind 18 expects data to be a ByteBuffer and every other kind a ParcelFileDescriptor; a
     * mismatched type fails with ClassCastException before the extractor is touched.
     */
    @Throws(IOException::class)
    fun initializeExtractor(extractor: MediaExtractor, data: Any) {
        when (kind) {
            18 -> extractor.setDataSource(ByteBufferDataSource(data as ByteBuffer))
            else -> extractor.setDataSource((data as ParcelFileDescriptor).getFileDescriptor())
        }
    }

    fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        when (kind) {
            18 -> retriever.setDataSource(ByteBufferDataSource(data as ByteBuffer))
            else -> retriever.setDataSource((data as ParcelFileDescriptor).getFileDescriptor())
        }
    }

    override fun onDecodeComplete(d: BitmapPool, bitmap: Bitmap) = Unit

    /**
     * Kind 12 writes the ByteBuffer as is; other kinds write a read-only view of the GifDrawable's
     * buffer, which shares its bytes but has its own position, so writing leaves the drawable's
     * buffer position unchanged. An IOException becomes false, a failed encode.
     */
    override fun encode(data: Resource<Any>, file: File, options: Options): Boolean =
        when (kind) {
            12 ->
                try {
                    ByteBufferUtil.toFile((data.get() as ByteBuffer), file)
                    true
                } catch (e: IOException) { false }
            else ->
                try {
                    with ((data.get() as GifDrawable).buffer) {
                        ByteBufferUtil.toFile(asReadOnlyBuffer(), file)
                        true
                    }
                } catch (e: IOException) { false }
        }

    companion object {
        @JvmStatic
        fun createVerifier(subject: Any, verificationMode: VerificationMode): androidx.window.core.SpecificationComputer<Any> {
            androidx.window.core.SpecificationComputer.Companion
            return androidx.window.core.ValidSpecification(subject, subject.javaClass.simpleName, verificationMode, androidx.window.core.AndroidLogger)
        }

        @JvmStatic
        fun forOwner(owner: androidx.savedstate.SavedStateRegistryOwner) = androidx.savedstate.SavedStateRegistryController.create(owner)

        /**
         * Dates are stored as epoch milliseconds under the arg_ keys; a null callerBundle is
         * stored as a null parcelable.
         */
        @JvmStatic
        fun createDatePickerDialogue(startDate: Date, selectedDate: Date, callerBundle: Bundle?) =
            FragmentCustomDatePickerDialogue().apply {
                arguments = Bundle().apply {
                    putLong("arg_start_date", startDate.getTime())
                    putLong("arg_selected_date", selectedDate.getTime())
                    putParcelable("arg_caller_bundle", callerBundle)
                }
            }
    }
}
