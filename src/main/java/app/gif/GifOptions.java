package app.gif;

import com.bumptech.glide.load.DecodeFormat;

import load.Option;

/**
 * Options that control how GIF data is decoded.
 */
public abstract class GifOptions {

    public static final Option DECODE_FORMAT;

    // When true, GIF data is not handled as an animation.
    public static final Option DISABLE_ANIMATION;

    static {
        Option option = Option.a(DecodeFormat.A, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        DECODE_FORMAT = option;
        // Defaults to false, so animation stays on unless a caller sets this option.
        DISABLE_ANIMATION = Option.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
