/*
 * Binds a layout whose FrameLayout root holds one ImageView, which is passed to ImageBindingBase.
 * It observes nothing: invalidateAll sets a single dirty flag under the lock on this,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public final class ImageBinding extends ImageBindingBase  {

    /**
     * One mapped id, placed in slot 1 of a two-slot array whose slot 0 is the FrameLayout root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362306, 1);
    }

    public ImageBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 2, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed to the base constructor.
    private ImageBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Called last, so the scheduled rebind finds the base field set.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Nothing is registered, so no change is ever reported as needing a rebind.
        return false;
    }
}
