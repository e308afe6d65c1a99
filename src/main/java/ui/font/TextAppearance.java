/*
 * Reads text attributes from a style resource and applies them to a TextPaint. The style's font is
 * resolved either at once or through an asynchronous load. The typeface and fontResolved fields
 * are shared state: getFont, fetchFont and the loading callback all write them. Once fontResolved
 * is true, getFont returns the stored typeface without loading again. When the font resource is
 * not ready, resolveTypeface supplies a fallback from the family name or the generic family. This
 * way the paint has a typeface before the real one arrives.
 */
package ui.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import utils.FragmentUtils;
import app.resources.DrawableResourceCache;
import utils.FragmentFinder;

import ui.widget.CompletableUtils;

public final class TextAppearance {
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public float textSize;
    public final int textStyle;
    public final int fontFamily;
    public ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final int fontId;
    public final String fontFamilyName;
    public Typeface typeface;
    public boolean fontResolved = false;

    public TextAppearance(Context context, int id) {
        TypedArray array = context.obtainStyledAttributes(id, s3.a_2.e0);
        this.textSize = array.getDimension(0, 0.0f);
        this.textColor = CompletableUtils.getColorStateList(context, array, 3);
        CompletableUtils.getColorStateList(context, array, 4);
        CompletableUtils.getColorStateList(context, array, 5);
        this.textStyle = array.getInt(2, 0);
        this.fontFamily = array.getInt(1, 1);
        // The font attribute at index 12 is preferred; without it, index 10 is read for both the
        // resource id and the family name.
        int i = 12;
        if (!array.hasValue(12)) {
            i = 10;
        }
        this.fontId = array.getResourceId(i, 0);
        this.fontFamilyName = array.getString(i);
        array.getBoolean(14, false);
        this.shadowColor = CompletableUtils.getColorStateList(context, array, 6);
        this.shadowDx = array.getFloat(7, 0.0f);
        this.shadowDy = array.getFloat(8, 0.0f);
        this.shadowRadius = array.getFloat(9, 0.0f);
        array.recycle();
        TypedArray a2 = context.obtainStyledAttributes(id, s3.a_2.J);
        // Records whether letter spacing was set at all, so applyTypefaceToPaint only overrides
        // the paint's spacing when the style asks for it.
        this.hasLetterSpacing = a2.hasValue(0);
        this.letterSpacing = a2.getFloat(0, 0.0f);
        a2.recycle();
    }

    public final void resolveTypeface() {
        Typeface typeface = this.typeface;
        int i = this.textStyle;
        // A typeface that is already set, such as a loaded font, is kept; the family name is tried
        // only when none exists.
        if (typeface == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.typeface = Typeface.create(str, i);
            }
        }
        // Generic fallback by family code: 1 gives sans serif, 2 serif, 3 monospace, and any other
        // value the default face, which is then restyled. Example: family 2 with textStyle 1 gives
        // bold serif.
        if (this.typeface == null) {
            int family = this.fontFamily;
            if (family == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (family == 2) {
                this.typeface = Typeface.SERIF;
            } else if (family != 3) {
                this.typeface = Typeface.DEFAULT;
            } else {
                this.typeface = Typeface.MONOSPACE;
            }
            this.typeface = Typeface.create(this.typeface, i);
        }
    }

    public final Typeface getFont(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        // A restricted context skips loading. Load errors are swallowed, leaving the fallback step
        // below to fill in.
        if (!context.isRestricted()) {
            try {
                Typeface font = DrawableResourceCache.getFont(this.fontId, context);
                this.typeface = font;
                if (font != null) {
                    this.typeface = Typeface.create(font, this.textStyle);
                }
            } catch (Exception unused) {
            }
        }
        // Fills in a fallback only when no typeface is set, then marks the result final so later
        // calls skip loading.
        resolveTypeface();
        this.fontResolved = true;
        return this.typeface;
    }

    public final void fetchFont(Context context, FragmentFinder callback) {
        // A font that is available without waiting is resolved now. Otherwise the fallback is set,
        // so callers have something to draw with in the meantime.
        if (isFontResourceAvailable(context)) {
            getFont(context);
        } else {
            resolveTypeface();
        }
        // Id 0 means the style names no font resource, so there is nothing to load.
        if (this.fontId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            // An already-resolved result is reported at once, with the memory-cache flag set to
            // true.
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            FontLoadingCallback fontLoadingCallback = new FontLoadingCallback(this, callback);
            ThreadLocal threadLocal = DrawableResourceCache.typedValues;
            if (context.isRestricted()) {
                fontLoadingCallback.d(-4);
            } else {
                DrawableResourceCache.loadFont(context, this.fontId, new TypedValue(), 0, fontLoadingCallback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            this.fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            this.fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final boolean isFontResourceAvailable(Context context) {
        Typeface typeface = null;
        int resourceId = this.fontId;
        // Queries the loader with no callback and the last flag true, and treats a non-null
        // typeface as available. Id 0 or a restricted context yields false.
        if (resourceId != 0) {
            ThreadLocal threadLocal = DrawableResourceCache.typedValues;
            if (!context.isRestricted()) {
                typeface = DrawableResourceCache.loadFont(context, resourceId, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    public final void applyFontAsync(Context context, TextPaint textPaint, FragmentFinder callback) {
        if (isFontResourceAvailable(context)) {
            applyTypefaceToPaint(context, textPaint, getFont(context));
            return;
        }
        resolveTypeface();
        applyTypefaceToPaint(context, textPaint, this.typeface);
        fetchFont(context, new ApplyTextAppearanceCallback(this, context, textPaint, callback));
    }

    public final void applyTextAppearance(Context context, TextPaint paint, FragmentFinder callback) {
        applyFontAsync(context, paint, callback);
        ColorStateList colorStateList = this.textColor;
        // Colors are picked for the paint's current drawable state. No text color means opaque
        // black; no shadow color means 0, a transparent shadow.
        paint.setColor(colorStateList != null ? colorStateList.getColorForState(paint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        int colorForState = colorStateList2 != null ? colorStateList2.getColorForState(paint.drawableState, colorStateList2.getDefaultColor()) : 0;
        paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorForState);
    }

    public final void applyTypefaceToPaint(Context context, TextPaint paint, Typeface typeface) {
        // The configuration-adjusted typeface is used when there is one, otherwise the given
        // typeface.
        Typeface adjusted = FragmentUtils.adjustTypeface(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        paint.setTypeface(typeface);
        // Style bits requested but missing from the typeface are emulated.
        int i = (~typeface.getStyle()) & this.textStyle;
        // Example: textStyle 3 (bold and italic) on a typeface whose style is 1 (bold) leaves 2.
        // That gives no fake bold but a skew of -0.25.
        paint.setFakeBoldText((i & 1) != 0);
        paint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            paint.setLetterSpacing(this.letterSpacing);
        }
    }
}
