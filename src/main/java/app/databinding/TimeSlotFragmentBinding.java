/*
 * Binds a NestedScrollView root wrapping one TimeSlotSelectorView, which it passes to the parent.
 * It binds no values: invalidateAll sets bit 0x1 and schedules a rebind, hasPendingBindings
 * reports that bit, executeBindings only clears it, and m returns false for every field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrania.condeco.application.timeslotselectorview.TimeSlotSelectorView;

public final class TimeSlotFragmentBinding extends app.databinding.TimeSlotSelectorBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The one key fills slot 1, the selector view; slot 0 is the root, cast as a
        // NestedScrollView rather than a ConstraintLayout.
        sViewsWithIds.put(2131361908, 1);
    }

    public TimeSlotFragmentBinding(View root) {
        this(root, ViewDataBinding.k(root, 2, null, sViewsWithIds));
    }

    private TimeSlotFragmentBinding(View root, Object[] bindings) {
        super(null, root
                , (TimeSlotSelectorView) bindings[1]
                );
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bit set by the
            // constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
