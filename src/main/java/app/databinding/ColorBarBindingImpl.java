/*
 * Paints a view's background from a color resource whenever the observed color model changes.
 * setViewModel in the base class registers the model, property changes arrive through m as dirty
 * bits, and executeBindings takes and clears those bits under the lock before applying the color.
 * All three bits lead to the same outcome, so any one of them repaints.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import compat.ColorResolver;
import compat.ResourceHolder;
import app.cells.CellLine;

public final class ColorBarBindingImpl extends ViewBackgroundBinding
{
    public long mDirtyFlags;
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CellLine colorModel = this.colorModel;
        // 0x7 covers bit 1 (model replaced, property 0), bit 2 (property 50) and bit 4
        // (invalidateAll); for example flags 2 give changed 2, so the background is redrawn.
        final long changed = dirtyFlags & 0x7L;
        // Stays 0 when there is no model or context, which yields a fully transparent
        // ColorDrawable rather than skipping the update.
        int color = 0;
        if (changed != 0L && colorModel != null) {
            final Context context = colorModel.getContext();
            if (context != null) {
                // touches ResourceHolder before the color is resolved
                final Object lock = ResourceHolder.lock;
                color = ColorResolver.getColor(context, 2131099851);
            }
        }
        if (changed != 0L) {
            this.backgroundView.setBackground(new ColorDrawable(color));
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId != 0) {
            return false;
        }
        final CellLine cellLine = (CellLine)object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
        }
        else {
            if (fieldId != 50) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
        }
        return true;
    }
    
    public ColorBarBindingImpl(final View view, final View backgroundView, final Object o) {
        super(view, backgroundView, o);
    }
}
