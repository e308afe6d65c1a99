/*
 * Bridges the font loader's result hooks to a font callback: o handles a failure and p a loaded
 * typeface. Both mark the TextAppearance as resolved, so later getFont calls return its stored
 * typeface without loading again.
 */
package ui.font;

import android.graphics.Typeface;

import utils.FragmentFinder;

public final class FontLoadingCallback extends com.bumptech.glide.d_2 {
    public final FragmentFinder callback;
    public final TextAppearance textAppearance;

    public FontLoadingCallback(TextAppearance textAppearance, FragmentFinder callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override // com.bumptech.glide.d_2
    public final void o(int reason) {
        TextAppearance appearance = this.textAppearance;
        appearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }

    @Override // com.bumptech.glide.d_2
    public final void p(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        // The loaded typeface is restyled with the appearance's textStyle, stored on it, and
        // reported as not coming from the memory cache.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        callback.onFontRetrieved(textAppearance.typeface, false);
    }
}
