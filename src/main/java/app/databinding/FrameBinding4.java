/*
 * Binds a layout whose ConstraintLayout root is slot 0 and one keyed view is slot 1. It exposes no
 * views and observes no field, so d() only clears the flag that i() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameBinding4 extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361942, 1);
    }

    public FrameBinding4(View view) {
        // Two slots: the root plus the single keyed entry.
        this(view, androidx.databinding.l_2.k(view, 2, null, sViewsWithIds));
    }

    private FrameBinding4(View view, Object[] bindings) {
        // Only the root view reaches the superclass, together with 0 and a null component; no
        // looked-up view is stored.
        super(view, 0, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(view);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
