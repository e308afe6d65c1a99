/*
 * Binds the loading layout by casting slot 1 to the indicator and slot 2 to the text, then marks
 * itself dirty. The layout has no data expressions, so a bind pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;

public final class LoadingTextBindingImpl extends LoadingTextBinding
{
    /**
     * The slot numbers here must match the casts in the private constructor; changing one means
     * changing the other.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131361911, 1);
        LoadingTextBindingImpl.sViewsWithIds.put(2131362656, 2);
    }
    
    public LoadingTextBindingImpl(final View view) {
        // 3 counts the root in slot 0 plus the two mapped views.
        this(view, k(view, 3, null, LoadingTextBindingImpl.sViewsWithIds));
    }
    
    private LoadingTextBindingImpl(final View view, final Object[] bindings) {
        super(null, view, (AVLoadingIndicatorView)bindings[1], (TextView)bindings[2]);
        // The -1 is replaced by 1 straight away when invalidateAll runs below.
        this.mDirtyFlags = -1L;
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
