package app.media

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** A media source that reads the bytes of [buffer] (a video held in memory) by absolute position. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, out: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val source = buffer.duplicate()
        source.position(position.toInt())
        val count = minOf(size, source.remaining())
        source.get(out, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() = Unit
}
