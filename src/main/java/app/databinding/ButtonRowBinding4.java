/*
 * Binds the dialogue row layout: the constructor fills a six-slot view array, hands five of the
 * views to ButtonRowBindingBase and links the root to this binding. The binding observes nothing,
 * so executeBindings only clears the dirty flag that invalidateAll sets and hasPendingBindings
 * reads, each under the lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ButtonRowBinding4 extends ButtonRowBindingBase  {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362291, 1);
        sViewsWithIds.put(2131362903, 2);
        sViewsWithIds.put(2131362483, 3);
        sViewsWithIds.put(2131362539, 4);
        sViewsWithIds.put(2131362644, 5);
    }

    public ButtonRowBinding4(View root) {
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed to the base constructor.
    private ButtonRowBinding4(View root, Object[] bindings) {
        // Slots reach the base parameters out of order: 1 is the icon, 3 the title, 4 and 5 the
        // positive and negative buttons, and 2 the message.
        super(null, root, (ImageView) bindings[1],
                (TextView) bindings[3],
                (Button) bindings[4],
                (Button) bindings[5],
                (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Runs last, so the first rebind finds every field already assigned.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag.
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
