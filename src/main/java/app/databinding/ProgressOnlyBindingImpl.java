/*
 * Binds a layout with a progress bar in slot 1 and an image in slot 2, and exposes only the
 * progress bar. There is no data to bind, so invalidateAll sets one bit and requests a rebind, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressOnlyBindingImpl extends ProgressOnlyBinding
{
    /**
     * The slot values must stay in step with the casts in the private constructor; slot 0 is the
     * root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362654, 1);
        ProgressOnlyBindingImpl.sViewsWithIds.put(2131362209, 2);
    }
    
    public ProgressOnlyBindingImpl(final View view) {
        this(view, k(view, 3, null, ProgressOnlyBindingImpl.sViewsWithIds));
    }
    
    private ProgressOnlyBindingImpl(final View view, final Object[] bindings) {
        super(null, view, (ProgressBar)bindings[1]);
        this.mDirtyFlags = -1L;
        final ImageView imageView = (ImageView)bindings[2];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // Called last, so the binding starts with a pending bind once its views and root tag are
        // in place.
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
