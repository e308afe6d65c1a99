/*
 * Adds dirty-flag handling to SwitchRowBinding for a row with nothing to bind. invalidateAll marks
 * one bit and requests a rebind, executeBindings clears it, and m returns false for every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRowBindingImpl extends SwitchRowBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362932, 1);
        SwitchRowBindingImpl.sViewsWithIds.put(2131361907, 2);
        SwitchRowBindingImpl.sViewsWithIds.put(2131362500, 3);
    }
    
    /**
     * The views arrive already resolved. The flags start at 0 and invalidateAll is not called, so
     * no bind is pending until something invalidates the binding.
     */
    public SwitchRowBindingImpl(final Object o, final View view, final SwitchMaterial switchMaterial, final ConstraintLayout constraintLayout, final TextView textView) {
        super(o, view, switchMaterial, constraintLayout, textView);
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
        // The rebind is requested after the flag is set, so the pending bind sees bit 1.
        this.requestRebind();
    }
    
    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
