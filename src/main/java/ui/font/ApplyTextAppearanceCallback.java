/*
 * Wraps another font callback. A retrieved typeface is first applied to the stored TextPaint,
 * using the stored TextAppearance and context, and then passed on with its cache flag. Failures
 * are passed on unchanged, leaving the paint with whatever typeface it already had.
 */
package ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import utils.FragmentFinder;

public final class ApplyTextAppearanceCallback extends FragmentFinder {
    public final TextAppearance appearance;
    public final Context context;
    public final FragmentFinder callback;
    public final TextPaint paint;

    public ApplyTextAppearanceCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, FragmentFinder callback) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override // app.text.FragmentFinder
    public final void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }

    @Override // app.text.FragmentFinder
    public final void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
        appearance.applyTypefaceToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, fromMemoryCache);
    }
}
