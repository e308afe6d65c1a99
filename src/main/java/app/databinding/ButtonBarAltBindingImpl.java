/*
 * Binds a five-slot layout (the root plus four mapped views) that has no data expressions. The
 * constructor collects the views, registers this binding on the root and marks it dirty. A later
 * executeBindings only clears that bit, hasPendingBindings reports whether it is still set, and m
 * turns down every property change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBarAltBindingImpl extends SearchRowBindingBase
{
    /**
     * Maps each view resource id to the slot of the bindings array that the private constructor
     * casts from; slot 0 is always the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362100, 1);
        ButtonBarAltBindingImpl.sViewsWithIds.put(2131362096, 2);
        ButtonBarAltBindingImpl.sViewsWithIds.put(2131362098, 3);
        ButtonBarAltBindingImpl.sViewsWithIds.put(2131362097, 4);
    }
    
    public ButtonBarAltBindingImpl(final View view) {
        // The 5 counts the root slot plus the four ids in sViewsWithIds.
        this(view, k(view, 5, null, ButtonBarAltBindingImpl.sViewsWithIds));
    }
    
    private ButtonBarAltBindingImpl(final View view, final Object[] bindings) {
        super(view, 0, null);
        this.mDirtyFlags = -1L;
        final TextView textView = (TextView)bindings[2];
        final Button button = (Button)bindings[4];
        final Button otherButton = (Button)bindings[3];
        final TextView otherText = (TextView)bindings[1];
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
