/*
 * Applies a font result to a FontTarget's host. It uses the secondary typeface slot when the
 * target's mode is nonzero and the primary slot otherwise. It asks the host to refresh only when
 * that update reports a change. Once cancelled is true, both callbacks do nothing.
 */
package ui.font;

import android.graphics.Typeface;

import utils.FragmentFinder;

import ui.widget.FontTarget;

public final class ApplyFontCallback extends FragmentFinder {
    public boolean cancelled;
    public final FontTarget target;
    public final Typeface typeface;

    public ApplyFontCallback(FontTarget fontTarget, Typeface typeface) {
        this.typeface = typeface;
        this.target = fontTarget;
    }

    @Override // app.text.FragmentFinder
    public final void onFontRetrievalFailed(int i) {
        if (this.cancelled) return;
        FontTarget fontTarget = this.target;
        if ((fontTarget.mode != 0 ? fontTarget.host.updateSecondaryTypeface(this.typeface) : fontTarget.host.updatePrimaryTypeface(this.typeface))) {
            this.target.host.refresh(false);
        }
    }

    @Override // app.text.FragmentFinder
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (this.cancelled) return;
        FontTarget fontTarget = this.target;
        if ((fontTarget.mode != 0 ? fontTarget.host.updateSecondaryTypeface(typeface) : fontTarget.host.updatePrimaryTypeface(typeface))) {
            this.target.host.refresh(false);
        }
    }
}
