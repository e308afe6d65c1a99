/*
 * Binds the best-match dialog layout by looking up five views and giving slots 4 and 5 to the base
 * class as title and subtitle. The layout has no data expressions, so a bind pass only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBindingImpl extends TwoTextBinding3
{
    /**
     * Values 1 to 5 are the slots the private constructor reads; slot 0 is the root
     * ConstraintLayout, whose tag is cleared.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362087, 1);
        TwoTextBindingImpl.sViewsWithIds.put(2131362545, 2);
        TwoTextBindingImpl.sViewsWithIds.put(2131361874, 3);
        TwoTextBindingImpl.sViewsWithIds.put(2131361966, 4);
        TwoTextBindingImpl.sViewsWithIds.put(2131361968, 5);
    }
    
    public TwoTextBindingImpl(final View view) {
        // 6 is the root plus five mapped slots.
        this(view, k(view, 6, null, TwoTextBindingImpl.sViewsWithIds));
    }
    
    private TwoTextBindingImpl(final View view, final Object[] bindings) {
        // Slot 4 becomes titleText and slot 5 subtitleText, following the base constructor's
        // parameter order.
        super(view, (TextView)bindings[4], (TextView)bindings[5], null);
        this.mDirtyFlags = -1L;
        final TextView extraText = (TextView)bindings[3];
        final View innerView = (View)bindings[1];
        final TextView textView = (TextView)bindings[2];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
