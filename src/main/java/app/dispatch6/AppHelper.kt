/*
 * Provides one class whose kind field picks what it does in onError and build, while its other
 * overrides behave the same for every kind. These include reading GIF bytes, opening file streams,
 * feeding asset descriptors to media extractors, and creating empty lists. The companion object
 * holds separate static helpers. They build a one-segment Path, build dialogue fragments whose
 * arguments are stored in a Bundle under fixed keys, and parse dotted version strings.
 */
package app.dispatch6

import app.engine.LazyProvider
import app.transcode.BufferDecoder
import app.load.Options
import app.gif.GifResource
import app.gifdecoder.StandardFrameDecoder
import app.buffer.ArraySlice
import app.model.BookingReplacement
import app.search.CreateBookingPresenter
import app.model.DataLoader
import app.model.EmptyLoader
import app.model.EventItem
import app.model.LoaderFactory
import app.model.ResponseLoaderWrapper
import app.model.StreamOpener
import app.pool.InstanceFactory
import com.bumptech.glide.manager.n_2
import com.ixrania.condeco.application.dialogue.FragmentAppIconDialogue
import com.ixrania.condeco.application.dialogue.FragmentListDialogue
import com.microsoft.intune.mam.client.media.a_2
import app.bytes.BookingController
import app.bytes.CellBindable
import app.executor.ErrorFallback
import android.content.res.AssetFileDescriptor
import android.graphics.Path
import android.media.MediaExtractor
import android.net.Uri
import android.os.Bundle
import androidx.window.core.g_2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.util.regex.Pattern

/**
 * kind is only read by onError and build. It stays mutable, so changing it later changes how those
 * two methods choose.
 */
class AppHelper(var kind: Int) : BufferDecoder, LoaderFactory, StreamOpener, CellBindable, ErrorFallback, n_2, InstanceFactory {
  // The second argument is ignored; kinds outside the known set fall back to 1.
  constructor(kind: Int, unused: Int) : this(
    when (kind) {
      // AppHelper(27, 0) keeps kind 27. AppHelper(7, 0) gets kind 1, which build sends to its
      // default branch.
      3, 4, 5, 6, 27, 28, 29 -> kind
      else -> 1
    }
  )

  /**
   * The owner argument is discarded, and kind is always 18, which build sends to its default
   * branch.
   */
  constructor(owner: Any?) : this(18)

  /**
   * Kind 2 also takes the default branches of build and onError.
   */
  constructor() : this(2)

  companion object {
    @JvmStatic
    fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
      val path = Path()
      path.moveTo(startX, startY)
      path.lineTo(endX, endY)
      return path
    }

    @JvmStatic
    fun createAppIconDialogue(title: CharSequence, message: String, positiveButton: String, negativeButton: String, icon: Int, announcementText: String, positiveBtnAnnouncement: String, negativeBtnAnnouncement: String): FragmentAppIconDialogue {
      val bundle = Bundle()
      bundle.putCharSequence("arg_title", title)
      bundle.putCharSequence("arg_message", message)
      bundle.putCharSequence("arg_positive", positiveButton)
      bundle.putCharSequence("arg_negative", negativeButton)
      bundle.putInt("arg_icon", icon)
      bundle.putString("arg_announcement_text", announcementText)
      bundle.putString("arg_announcement_positive_btn", positiveBtnAnnouncement)
      bundle.putString("arg_announcement_negative_btn", negativeBtnAnnouncement)

      val dialogue = FragmentAppIconDialogue()
      dialogue.arguments = bundle
      return dialogue
    }

    @JvmStatic
    fun createAppIconDialogueWithoutTitle(message: String, positiveButton: String, negativeButton: String, icon: Int): FragmentAppIconDialogue {
      // The title and all three announcement texts are passed as empty strings.
      return createAppIconDialogue(title = "", message, positiveButton, negativeButton, icon, "", "", "")
    }

    @JvmStatic
    fun createListDialogue(title: String, list: ArrayList<CharSequence>, bundle: Bundle?): FragmentListDialogue {
      val arguments = Bundle()
      arguments.putCharSequence("arg_title", title)
      arguments.putCharSequenceArrayList("arg_list", list)
      arguments.putBundle("arg_bundle", bundle)

      val dialogue = FragmentListDialogue()
      dialogue.arguments = arguments
      return dialogue
    }

    @JvmStatic
    fun parseVersion(version: String?): g_2? {
      if (version == null || version.isBlank()) return null

      // matches() needs the whole string to fit, so trailing text without a leading dash makes the
      // parse fail.
      val matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version)
      if (!matcher.matches()) return null

      // A digit run too large for Int makes toInt throw NumberFormatException instead of returning
      // null.
      val major = matcher.group(1)?.toInt() ?: return null
      val minor = matcher.group(2)?.toInt() ?: return null
      val patch = matcher.group(3)?.toInt() ?: return null
      // Group 4 is null when there is no dash suffix, so extra becomes "".
      val extra = if (matcher.group(4) != null) matcher.group(4) else ""

      return g_2(major, minor, patch, extra)
    }
  }

  override fun transcode(resource: LazyProvider, options: Options): LazyProvider {
    // This line assumes the resource is a GifResource whose decoder is a StandardFrameDecoder;
    // anything else throws ClassCastException.
    val buffer = ((resource.get() as GifResource).state.frameLoader.decoder as StandardFrameDecoder).rawData.asReadOnlyBuffer()
    val slice = if (!buffer.isReadOnly && buffer.hasArray()) ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit()) else null
    val byteArray: ByteArray
    // The backing array is reused only when the slice covers it entirely from offset 0.
    if (slice != null && slice.offset == 0 && slice.limit == (slice.data as ByteArray).size) {
      byteArray = buffer.array()
    } else {
      // The copy has its own position, so rewinding it to 0 reads bytes 0 to limit without moving
      // the original buffer.
      val copy = buffer.asReadOnlyBuffer()
      byteArray = ByteArray(copy.limit())
      (copy as Buffer).position(0)
      copy.get(byteArray)
    }
    return BookingController(byteArray)
  }

  @Throws(FileNotFoundException::class)
  override fun open(file: File): Any {
    return FileInputStream(file)
  }

  override fun create(): Any {
    // Each call returns a new, empty list.
    return ArrayList<Any?>()
  }

  @Throws(IOException::class)
  override fun initExtractor(extractor: MediaExtractor, source: Any) {
    val assetFileDescriptor = source as AssetFileDescriptor
    extractor.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
  }

  override fun getDataClass(): Class<*> {
    return InputStream::class.java
  }

  /**
   * This sets up the a_2 extractor with the same descriptor, offset and length as initExtractor.
   */
  override fun initMamExtractor(extractor: a_2, source: Any) {
    val assetFileDescriptor = source as AssetFileDescriptor
    extractor.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
  }

  /**
   * Every kind other than 10 rethrows, wrapping the throwable as the cause.
   */
  override fun onError(e: Throwable) {
    when (kind) {
      // Kind 10 ignores the throwable.
      10 -> return
      else -> throw RuntimeException("Request threw uncaught throwable", e)
    }
  }

  @Throws(IOException::class)
  override fun close(stream: Any) {
    (stream as InputStream).close()
  }

  /**
   * Kinds 15 and 16 wrap the registry loader from Uri to AssetFileDescriptor or InputStream. Every
   * other unlisted kind, such as 2 or 18, gets the BookingReplacement-to-InputStream loader with
   * flag 1.
   */
  override fun build(registry: EventItem): DataLoader {
    return when (kind) {
      12 -> ResponseLoaderWrapper(ColleagueScheduleViewState(this, 8), 0)
      13 -> EmptyLoader(0)
      15 -> CreateBookingPresenter(registry.loaderFor(Uri::class.java, AssetFileDescriptor::class.java), 0)
      16 -> CreateBookingPresenter(registry.loaderFor(Uri::class.java, InputStream::class.java), 0)
      else -> CreateBookingPresenter(registry.loaderFor(BookingReplacement::class.java, InputStream::class.java), 1)
    }
  }
}
