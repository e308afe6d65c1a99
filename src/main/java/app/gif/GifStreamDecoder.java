/*
 * Decodes GIF data from an InputStream by buffering the whole stream in memory and passing the
 * wrapped bytes to the GIF buffer decoder, with width, height and options unchanged. handles
 * accepts a stream only when animation is not disabled in the options and the type detected from
 * the stream with the parsers and array pool is GIF.
 */
package app.gif;

import load.Options;
import load.ResourceDecoder;

import engine.Resource;

import pool.ArrayPool;

import utils.FragmentUtils;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes GIFs from an {@link InputStream} by reading it fully and handing the bytes
 * to a {@link ByteBuffer} decoder.
 */
public final class GifStreamDecoder implements ResourceDecoder {
    public final List parsers;
    public final ResourceDecoder decoder;
    public final ArrayPool arrayPool;

    public GifStreamDecoder(List parsers, GifBufferDecoder decoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.decoder = decoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // The option check runs first, so when animation is disabled the stream is not inspected.
        return !(Boolean) options.get(GifOptions.DISABLE_ANIMATION) && FragmentUtils.getImageType(this.arrayPool, inputStream, this.parsers) == ImageType.GIF;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // Reads take at most 16384 bytes each and continue until read returns -1; for example, a
        // 40000-byte stream can arrive as 16384, 16384 and 7232 bytes. The stream is not closed
        // here and stays with the caller.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(16384);
        byte[] data = null;

        // A read failure leaves data null, so nothing is decoded.
        copy:
        {
            try {

                byte[] chunk = new byte[16384];
                while (true) {
                    int bytesRead = inputStream.read(chunk);
                    if (bytesRead >= 0) {
                        bos.write(chunk, 0, bytesRead);
                    } else {
                        break;
                    }
                }
                bos.flush();
            } catch (IOException exception) {
                // Because the exception is not rethrown, a failed read gives a null resource
                // rather than an IOException.
                break copy;
            }

            data = bos.toByteArray();

        }
        if (data != null) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            return this.decoder.decode(buffer, width, height, options);
        }
        return null;
    }

}
