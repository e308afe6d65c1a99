/*
 * Binds the find-colleagues screen by pulling four views from mapped slots into the base fields.
 * After that the binding only tracks whether an empty bind pass is pending, and m declines every
 * property change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBindingImpl extends SearchListBinding2 {
    /**
     * Slot 1 is the search view, 2 the message text, 3 the progress bar and 4 the result list, as
     * the private constructor casts them.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362706, 1);
        SearchListBindingImpl.sViewsWithIds.put(2131362024, 2);
        SearchListBindingImpl.sViewsWithIds.put(2131362654, 3);
        SearchListBindingImpl.sViewsWithIds.put(2131362667, 4);
    }
    
    public SearchListBindingImpl(final View view) {
        // 5 is the root plus four mapped slots.
        this(view, k(view, 5, null, SearchListBindingImpl.sViewsWithIds));
    }
    
    private SearchListBindingImpl(final View view, final Object[] bindings) {
        super(null, view, (TextView)bindings[2], (ProgressBar)bindings[3], (RecyclerView)bindings[4], (SearchView)bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // Sets the flags to 1 and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
