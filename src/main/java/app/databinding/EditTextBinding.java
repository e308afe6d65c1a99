/*
 * Binds a layout with a ConstraintLayout root, passing its EditText and TextView to
 * ContentBinding. It observes nothing and keeps one dirty flag: invalidateAll sets it,
 * executeBindings clears it, and both do so under the lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class EditTextBinding extends ContentBinding  {

    /**
     * Ids map to slots 1 to 3; mapBindings fills a four-slot array with the root at slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362903, 1);
        sViewsWithIds.put(2131362190, 2);
        sViewsWithIds.put(2131361973, 3);
    }

    public EditTextBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed to the base constructor.
    private EditTextBinding(View root, Object[] bindings) {
        // Slot 2 is the EditText and slot 1 the TextView.
        super(null, root, (EditText) bindings[2],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind once every field is set.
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
        return false;
    }
}
