/*
 * Binding for the coordinator layout with no bound variables. dirtyFlags is only a pending-work
 * marker: i() sets it to 1, d() clears it and g() reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorBindingImpl extends CoordinatorBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(2131361881, 1);
        viewIdMap.put(2131362910, 2);
        viewIdMap.put(2131362810, 3);
        viewIdMap.put(2131363002, 4);
        viewIdMap.put(2131362215, 5);
    }

    public CoordinatorBindingImpl(Object obj, View view, CoordinatorLayout coordinatorLayout) {
        super(obj, view, coordinatorLayout);
    }

    @Override
    public final void d() {
        // With nothing to write into views, a pass only clears the marker.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int paramInt1, int paramInt2, Object paramObject) {
        // There are no observed values, so every change report is declined.
        return false;
    }
}
