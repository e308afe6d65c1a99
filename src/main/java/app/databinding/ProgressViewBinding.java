/*
 * Concrete TextLayoutBinding for the view_progress layout, which has no data expressions, so its
 * flags only record whether a bind is pending. TextLayoutBinding.inflate looks up the views with
 * viewsWithIds and then calls this constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressViewBinding extends TextLayoutBinding
{
    /**
     * Read by TextLayoutBinding.inflate, which casts slot 2 to the message text and slot 0 to the
     * root layout.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    
    static {
        (viewsWithIds = new SparseIntArray()).put(2131361909, 1);
        ProgressViewBinding.viewsWithIds.put(2131362483, 2);
    }
    
    /**
     * Neither sets the flags nor calls invalidateAll, so no bind is pending until invalidateAll is
     * called.
     */
    public ProgressViewBinding(final Object o, final View view, final TextView textView, final ConstraintLayout constraintLayout) {
        super(o, view, textView, constraintLayout);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
