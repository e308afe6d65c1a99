package app.media

import T0.l_2
import V0.j_2
import V0.z_2
import Z0.C_2
import Z0.E_2
import Z0.K_2
import Z0.n_2
import Z0.o_2
import Z0.x_2
import Z0.y_2
import c1.A_2
import c1.B_2
import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.window.core.SpecificationComputer.VerificationMode
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.manager.h_2
import com.bumptech.glide.manager.i_2
import com.ixrania.condeco.application.dialogue.FragmentCustomDatePickerDialogue
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Date

// kind selects which of the combined behaviours the shared methods perform.
class MediaResourceAdapter(var kind: Int) :
    n1.a_2, X0.a_2, Y0.c_2, y_2, T0.a_2, n_2, c1.n_2,
    B_2, l_2, h_2, com.bumptech.glide.manager.g_2, n1.c_2 {

    /**
     * data must be a ParcelFileDescriptor, and any other type throws ClassCastException.
     */
    @Throws(IOException::class)
    override fun n(data: Any) = with(data as ParcelFileDescriptor) { close() }
    /**
     * Kinds 11 and 15 get their own loaders, and every other kind wraps the InputStream loader
     * from the factory.
     */
    override fun o(factory: C_2): x_2 =
        when (kind) {
            11 -> Z0.f_2(z0.d_2(this, 7), 0)
            15 -> with (factory.a(Uri::class.java, ParcelFileDescriptor::class.java)) { E_2(this, 0) }
            else -> with (factory.a(o_2::class.java, InputStream::class.java)) { K_2(this) }
        }

    // Unrecognised kinds fall back to 0.
    constructor(type: Int, placeholder: Int): this(
        when (type) {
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

    /**
     * Opens read-only and throws FileNotFoundException if the file is missing or cannot be opened.
     */
    @Throws(FileNotFoundException::class)
    override fun c(file: File) =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getDataClass() = ParcelFileDescriptor::class.java
    override fun g() = Unit
    override fun b(activity: Activity) = Unit
    override fun create() = z_2()
    override fun d(owner: i_2) = owner.onStart()
    override fun e(owner: i_2) = Unit
    override fun i(options: T0.j_2) = EncodeStrategy.SOURCE
    override fun a(g: T0.g_2, j: j_2) = Unit
    override fun j(g: T0.g_2): File? = null
    override fun clear() = Unit
    /**
     * 6 is Log.ERROR, so nothing is logged unless that level is enabled for the tag.
     */
    override fun l(e: Throwable) { if (Log.isLoggable("GlideExecutor", 6)) { Log.e("GlideExecutor", "Request threw uncaught throwable", e) } }

    @Throws(IOException::class)
    override fun f(extractor: MediaExtractor, data: Any) {
        // Kind 18 takes a ByteBuffer, while all other kinds need a ParcelFileDescriptor or throw
        // ClassCastException.
        when (kind) {
            18 -> extractor.setDataSource(A_2(data as ByteBuffer))
            else -> extractor.setDataSource((data as ParcelFileDescriptor).getFileDescriptor())
        }
    }

    /**
     * Same kind rule as f, where 18 means ByteBuffer data.
     */
    override fun h(retriever: com.microsoft.intune.mam.client.media.a_2, data: Any) {
        when (kind) {
            18 -> retriever.setDataSource(A_2(data as ByteBuffer))
            else -> retriever.setDataSource((data as ParcelFileDescriptor).getFileDescriptor())
        }
    }

    override fun k(bitmap: Bitmap, d: W0.d_2) = Unit

    /**
     * An IOException becomes false, but other failures, such as a wrong data type, still
     * propagate.
     */
    override fun m(data: Any, file: File, options: T0.j_2): Boolean =
        when (kind) {
            12 ->
                try {
                    m1.b_2.d((data as ByteBuffer), file)
                    true
                } catch (e: IOException) { false }
            else ->
                try {
                    with (((data as V0.A_2<*>).get() as e1.c_2).f.a.a as S0.e_2) {
                        // A read-only duplicate leaves the source buffer's position and limit
                        // unchanged by the write.
                        m1.b_2.d(d.asReadOnlyBuffer(), file)
                        true
                    }
                } catch (e: IOException) { false }
        }

    companion object {
        @JvmStatic
        fun createVerifier(subject: Any, verificationMode: VerificationMode): androidx.window.core.f_2 {
            androidx.window.core.e_2.a
            return androidx.window.core.f_2(subject, verificationMode, androidx.window.core.a_2.a)
        }

        @JvmStatic
        fun forOwner(owner: StateOwner) = LifecycleHelper(owner)

        @JvmStatic
        fun createDatePickerDialogue(startDate: Date, selectedDate: Date, callerBundle: Bundle?) =
            FragmentCustomDatePickerDialogue().apply {
                // Dates are stored as epoch milliseconds, and a null caller bundle is stored as
                // null.
                arguments = Bundle().apply {
                    putLong("arg_start_date", startDate.getTime())
                    putLong("arg_selected_date", selectedDate.getTime())
                    putParcelable("arg_caller_bundle", callerBundle)
                }
            }
    }
}
