/*
 * Completes LayoutOnlyBinding with dirty-flag handling for a layout that binds no data.
 * invalidateAll sets a single bit and requests a rebind, executeBindings clears it, and m rejects
 * every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutOnlyBindingImpl extends LayoutOnlyBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362289, 1);
        LayoutOnlyBindingImpl.sViewsWithIds.put(2131362885, 2);
        LayoutOnlyBindingImpl.sViewsWithIds.put(2131362883, 3);
    }
    
    /**
     * Unlike the sibling bindings, the flags start at 0 here and invalidateAll is not called, so
     * hasPendingBindings stays false until something invalidates the binding.
     */
    public LayoutOnlyBindingImpl(final Object o, final View view, final ConstraintLayout constraintLayout) {
        super(o, view, constraintLayout);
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
